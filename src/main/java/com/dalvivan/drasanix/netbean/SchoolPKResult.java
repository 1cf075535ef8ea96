/*
 * Serializable school comparison result, with one SchoolPkListBean per compared school holding its
 * flags, counts and rates.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 院校对比 结果
 */
public class SchoolPKResult implements Serializable {

    public List<SchoolPkListBean> schoolPkList;

    public static class SchoolPkListBean implements Serializable {
        public String name;
        public int is985;
        public int is211;
        public String dualClassName;
        public String createDate;
        public String typeName;
        public int numDoctor;
        public int numMaster;
        public int numAcademician;
        public int subjectSpecials;
        public int featureSpecials;
        /**
         * The rate fields are Strings as received, while counts such as numDoctor and numLab are
         * ints, so comparing rates needs parsing first.
         */
        public String menRate;
        public String femaleRate;
        public String rate;
        public String innerRate;
        public int numLab;
        public String area;
    }
}
