/*
 * The user's saved tables from getVoluntary; each entry's uvId matches the field of the same name
 * in the edit request.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的志愿表 列表
 */
public class ZhiyuanRepBean implements Serializable {

    public List<ListsBean> lists;

    public static class ListsBean implements Serializable {
        public int uvId;
        public String title;
        public int score;
        public String firstSubjects;
        public String toSubjects;
        public String levelName;
        public int rate;
    }
}
