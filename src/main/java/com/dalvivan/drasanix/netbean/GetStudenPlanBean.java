/*
 * Paged enrollment-plan list with a remark string. Each entry holds a specialty name, a count, a
 * batch name and extra info.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class GetStudenPlanBean implements Serializable {

    public String remark;
    public int isNextPage;
    public List<PlanSchoolListBean> planSchoolList;

    public static class PlanSchoolListBean implements Serializable {

        public String spname;
        /**
         * num is a String, so any numeric use of it needs parsing first.
         */
        public String num;
        public String batchName;
        public String sginfo;
    }
}
