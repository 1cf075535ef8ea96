/*
 * Serializable list of feedback replies, each holding its text, a time string and an image field.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈的回复列表
 */
public class NotificationMsgRepBean implements Serializable {

    public List<FeedbackMsg> feedbackList;

    public static class FeedbackMsg implements Serializable {
        public String content;
        public String time;
        public String img;
    }
}
