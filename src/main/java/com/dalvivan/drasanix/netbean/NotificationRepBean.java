/*
 * Serializable list of user notifications; each carries an int msgId alongside its title, subtitle
 * and creation time.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息通知列表
 */
public class NotificationRepBean implements Serializable {

    public List<UserMsg> msgList;

    public static class UserMsg implements Serializable {
        public int msgId;
        public String title;

        public String subtitle;
        public String createTime;
    }
}
