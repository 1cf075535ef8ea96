/*
 * Lists past exam papers by year. Type 1 header rows set a title built from the item's year and
 * the user's province name, then fall through into the type 2 code, so a header also fills the
 * exam cells. When drasanixExamInfo is present, the subject name is shown and each of the paper,
 * answer and analysis cells is coloured by whether its URL exists. Each of those cells is also
 * given a click listener that receives this adapter and the item.
 */
package com.dalvivan.drasanix.adapter;

import android.text.TextUtils;

import listener.AnalysisClickListener;
import listener.AnswerClickListener;
import listener.PaperClickListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.DrasanixMultableItem;
import com.dalvivan.drasanix.netbean.DrasanixRepBean;

import java.util.List;

/**
 * 历年真题
 */

public class DrasanixPastAdapter extends BaseMultiItemQuickAdapter<DrasanixMultableItem, BaseViewHolder> {
    /**
     * Type 1 uses the title layout and type 2 uses the content layout, chosen by each item's item
     * type.
     */
    public DrasanixPastAdapter(List<DrasanixMultableItem> data) {
        super(data);
        addItemType(1, R.layout.item_drasanix_past_title);
        addItemType(2, R.layout.item_drasanix_past_content);
    }

    @Override
    public final void convert(final BaseViewHolder helper, DrasanixMultableItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                // This reads GlobleApplication.instance.userDetailInfo, so that object must be set
                // before any header row binds. With no break here, execution continues into case
                // 2.
                helper.setText(R.id.item_common_left_title, mContext.getString(R.string.drasanix_title, item.year, GlobleApplication.instance.userDetailInfo.provinceName));
            case 2:
                DrasanixRepBean.DrasanixExamInfo drasanixExamInfo = item.drasanixExamInfo;
                // Rows without exam info get no subject text, colours or listeners.
                if (drasanixExamInfo != null) {
                    helper.setText(R.id.item_drasanix_past_title1, item.drasanixExamInfo.subjectName);
                    // TextUtils.isEmpty treats null and "" alike. A missing URL gives
                    // color_999999, and any non-empty URL gives color_66A7FF.
                    helper.setTextColor(R.id.item_drasanix_past_content1, TextUtils.isEmpty(item.drasanixExamInfo.paperUrl) ? mContext.getResources().getColor(R.color.color_999999) : mContext.getResources().getColor(R.color.color_66A7FF));
                    helper.setTextColor(R.id.item_drasanix_past_content2, TextUtils.isEmpty(item.drasanixExamInfo.answerUrl) ? mContext.getResources().getColor(R.color.color_999999) : mContext.getResources().getColor(R.color.color_66A7FF));
                    helper.setTextColor(R.id.item_drasanix_past_content3, TextUtils.isEmpty(item.drasanixExamInfo.analysisUrl) ? mContext.getResources().getColor(R.color.color_999999) : mContext.getResources().getColor(R.color.color_66A7FF));

                    //点击事件
                    helper.setOnClickListener(R.id.item_drasanix_past_content1, new PaperClickListener(this, item));
                    helper.setOnClickListener(R.id.item_drasanix_past_content2, new AnswerClickListener(this, item));
                    helper.setOnClickListener(R.id.item_drasanix_past_content3, new AnalysisClickListener(this, item));

                }
                break;
        }


    }

}
