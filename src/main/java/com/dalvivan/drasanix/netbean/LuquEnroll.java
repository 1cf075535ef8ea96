/*
 * Serializable result of an admission-chance query: one school's profile, its per-group admission
 * rows, and a list of specials, each with its own admission rate.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 测录取概率 的结果
 */
public class LuquEnroll implements Serializable {

    public SchoolBean school;
    public List<SchoolSginfosBean> schoolSginfos;
    public List<SpecialListBean> specialList;

    public static class SchoolBean implements Serializable {
        public int schoolId;
        public String name;
        public int year;
        public int f985;
        public int f211;
        public String dualClassName;
        public String levelName;
        public String typeName;
        public String natureName;
        public String belong;
        public String iconUrl;
    }

    public static class SchoolSginfosBean implements Serializable {
        public String name;
        public int year;
        public int plan;
        /**
         * admissionRate is a String as received, so any arithmetic on it needs parsing first.
         */
        public String admissionRate;
        public String advice;
    }

    public static class SpecialListBean implements Serializable {
        public String specialName;
        public String admissionRate;
        /**
         * num is also kept as a String, not a number.
         */
        public String num;
    }
}
