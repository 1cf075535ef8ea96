/*
 * Serializable filter options for new-exam subject choice, split into one option set for searching
 * by school and one for searching by special.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 新高考选科 的筛选项
 */
public class NewDrasanixConfig implements Serializable {

    public SchoolToSubjectBean schoolToSubject;
    public SpecialToSubjectBean specialToSubject;

    public static class SchoolToSubjectBean implements Serializable {
        public List<Integer> yearList;
        public List<String> firstSubs;
        public List<String> toSubs;
        public List<String> levelNames;
    }

    public static class SpecialToSubjectBean implements Serializable {
        /**
         * Province entries reuse ProvinceBean.ProvinceInnerBean rather than a type of their own.
         */
        public List<ProvinceBean.ProvinceInnerBean> provinceList;
        public List<String> sgInfos;
        public List<String> levelNames;
        public List<Integer> yearList;
    }
}
