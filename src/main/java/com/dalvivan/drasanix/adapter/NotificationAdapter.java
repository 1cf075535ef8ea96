/*
 * Shows user messages, each with a creation time, a title and a subtitle, in one row layout.
 */
package com.dalvivan.drasanix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.NotificationRepBean;

import java.util.List;

/**
 * 通知-消息
 */

public class NotificationAdapter extends BaseQuickAdapter<NotificationRepBean.UserMsg, BaseViewHolder> {
    /**
     * 布局
     *
     * @param date 数据
     */
    public NotificationAdapter(List<NotificationRepBean.UserMsg> date) {
        super(R.layout.item_notification_content_layout, date);
    }

    @Override
    public final void convert(final BaseViewHolder helper, NotificationRepBean.UserMsg item) {
        // The three texts are set on every bind, so a recycled row never keeps an earlier message.
        helper.setText(R.id.item_notification_time, item.createTime);
        helper.setText(R.id.item_notification_title, item.title);
        helper.setText(R.id.item_notification_des, item.subtitle);
    }

}
