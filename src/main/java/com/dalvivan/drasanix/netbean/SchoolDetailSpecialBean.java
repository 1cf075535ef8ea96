/*
 * Serializable per-special score lines of a school: the special's name and its average, minimum
 * and minimum-section values, all kept as Strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 院校详情 - 专业分数线
 */
public class SchoolDetailSpecialBean implements Serializable {

    public List<SpecialScoreListBean> specialScoreList;

    public static class SpecialScoreListBean implements Serializable {
        public String spname;
        public String average;
        public String min;
        public String minSection;
    }
}
