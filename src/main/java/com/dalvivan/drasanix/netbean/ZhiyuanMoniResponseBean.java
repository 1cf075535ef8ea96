/*
 * Result of aiRecommend, onekeyMoniRecommend and detailVoluntary: overall and per-category counts,
 * a page flag, and one page of schools, each holding its own list of specials.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模拟填报 / AI 推荐 的院校结果
 */
public class ZhiyuanMoniResponseBean implements Serializable {

    public int isNextPage;
    public int schoolNum;
    public int sprintNum;
    public int safeNum;
    public int keepNum;
    public List<SchoolListBean> schoolList;

    /**
     * The int type field marks the school's category, matching the three counts above.
     */
    public static class SchoolListBean implements Serializable {
        /**
         * 1 冲 2 稳 3 保
         */
        public int type;
        public int schoolId;
        public String name;
        public String codeEnroll;
        public String iconUrl;
        public String provinceName;
        public String natureName;
        public String typeName;
        public int rate;
        public int year;
        /**
         * Starts empty, so when the JSON has no specialList key the list is empty rather than
         * null; an explicit null in the JSON still sets it to null.
         */
        public List<SpecialListBean> specialList = new ArrayList<>();

        /**
         * A nested type, distinct from the top-level netbean SpecialListBean that other calls
         * deliver.
         */
        public static class SpecialListBean implements Serializable {
            public int specialId;
            public String spname;
            public String spcode;
            public int num;
            public int rate;
            public int year;
            /**
             * 1 selected, 0 not
             */
            public int isSelected;
        }
    }
}
