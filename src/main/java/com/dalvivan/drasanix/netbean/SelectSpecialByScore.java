/*
 * Serializable result of choosing schools by score: filter lists for years, levels, provinces,
 * types and ranks, together with the school list.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 按分数选院校 的结果与筛选项
 */
public class SelectSpecialByScore implements Serializable {

    public List<Integer> yearList;
    public List<String> levelNames;
    public List<ProvinceBean.ProvinceInnerBean> provinceList;
    public List<String> typeNames;
    public List<String> ranks;
    public List<SchoolListBean> schoolList;

    public static class SchoolListBean implements Serializable {
        public int schoolId;
        public String name;
        public String iconUrl;
        public int year;
        /**
         * min and minSection are Strings, so sorting or comparing by score needs parsing, whereas
         * year is an int.
         */
        public String min;
        public String minSection;
        public String cityName;
        public String natureName;
        public String belong;
        public int is985;
        public int is211;
        public String dualClassName;
        public String typeName;
    }
}
