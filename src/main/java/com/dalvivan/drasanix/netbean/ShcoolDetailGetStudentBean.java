/*
 * Serializable enrolment plan of a school: one row per special with its sgInfo, batch name and
 * num, all Strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 院校详情 - 招生计划
 */
public class ShcoolDetailGetStudentBean implements Serializable {

    public List<PlanListBean> planList;

    public static class PlanListBean implements Serializable {
        public String spname;
        public String sgInfo;
        public String batchName;
        public String num;
    }
}
