/*
 * Binds a two-level collapsible list. View type 0 covers both top-level titles (InfoListBean) and
 * second-level titles (Level3ListBean), and view type 1 is a leaf entry. The expandable, clickable
 * and autoExpandDone flags decide whether arrows are shown, whether collapsed second-level titles
 * are expanded automatically after a delay, and whether leaf rows get a click listener. Click
 * handling itself is delegated to listener classes that receive this adapter.
 */
package com.dalvivan.drasanix.adapter;

import android.os.Handler;

import app.listener.CollapseTitleClickListener;
import app.listener.AutoExpandRunnable;
import app.listener.CollapseItemClickListener;
import app.listener.CollapseContentClickListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.AllJobBean;
import com.dalvivan.drasanix.netbean.SpecialListBean;

import java.util.List;

public class SpecialCollapseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Checked before scheduling an auto-expand; convert only reads it.
     */
    public boolean autoExpandDone;
    /**
     * True shows the arrow on second-level titles; false schedules an automatic expand of
     * collapsed ones instead.
     */
    public boolean expandable;
    /**
     * Leaf rows get a click listener only when this is false.
     */
    public boolean clickable;

    public SpecialCollapseAdapter(List<MultiItemEntity> data, boolean expandable, boolean clickable) {
        super(data);
        this.expandable = expandable;
        this.clickable = clickable;
        // Type 0 serves both title levels; type 1 is the leaf row.
        addItemType(0, R.layout.item_right_special_collapse_title_layout);
        addItemType(1, R.layout.item_right_special_collapse_content_layout);
    }

    @Override
    public final void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                //一级或者二级标题
                if (item instanceof AllJobBean.CategoryListBean.InfoListBean) {
                    //一级标题
                    AllJobBean.CategoryListBean.InfoListBean parsentTitle = (AllJobBean.CategoryListBean.InfoListBean) item;
                    // Top-level titles always show the right arrow and use
                    // CollapseTitleClickListener with their bean.
                    helper.setText(R.id.tv_collapse_right_title, parsentTitle.name);
                    helper.itemView.setOnClickListener(new CollapseTitleClickListener(this, parsentTitle));
                    helper.setBackgroundRes(R.id.arrow, R.drawable.arrow_right_gray);
                } else {
                    //二级标题
                    final SpecialListBean.SpecialListBeanInner.Level3ListBean ordinaryTitle = (SpecialListBean.SpecialListBeanInner.Level3ListBean) item;
                    helper.setText(R.id.tv_collapse_right_title, ordinaryTitle.level3Name);
                    if (expandable) {
                        helper.setBackgroundRes(R.id.arrow, R.drawable.arrow_right_gray);
                    } else {
                        // Posted with a 100 ms delay, so the expand runs after this bind returns.
                        if (!ordinaryTitle.isExpanded() && !autoExpandDone) {
                            //延迟自动展开尚未展开的标题
                            new Handler().postDelayed(new AutoExpandRunnable(this, helper), 100);
                        }
                    }

                    // The item click listener is set on second-level titles whatever expandable
                    // is.
                    helper.itemView.setOnClickListener(new CollapseItemClickListener(this, helper, ordinaryTitle));
                }
                break;
            case 1:

                // Any type-1 entity of another class throws ClassCastException here.
                final SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean level3Node = (SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean) item;
                helper.setText(R.id.tv_collapse_right_content_title, level3Node.name);
                // With clickable true no listener is attached in this method.
                if (!clickable) {
                    helper.setOnClickListener(R.id.item_container, new CollapseContentClickListener(this, level3Node));
                }
                break;
        }

    }

}
