/*
 * Quick adapter built with layout id 0 whose convert casts every item to ReligiouslyBean, throwing
 * ClassCastException for any other item type.
 */
package com.dalvivan.drasanix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.netbean.RecommanProductdBean;

public class YixiangRightNormalAdapter extends BaseQuickAdapter {

    protected YixiangRightNormalAdapter() {
        super(0);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {

        RecommanProductdBean.ReligiouslyBean recommanItem = (RecommanProductdBean.ReligiouslyBean) item;

    }
}
