package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a school search, with a school count and a paging flag. Each entry describes one
 * school, its location and type, a specialty id, subject requirements and an icon URL.
 */
public class DrasanixSeleResult implements Serializable{

    /**
     * The paging flag is an int, not a boolean, and stays 0 if nothing sets it.
     */
    public int isNextPage;
    public int schoolNum;
    public List<SpecialSchoolListBean> specialSchoolList;

    public static class SpecialSchoolListBean implements Serializable{

        public int schoolId;
        public String name;
        public String admissionsName;
        public String typeName;
        public String natureName;
        public String belong;
        public String dualClassName;
        public String provinceName;
        public String cityName;
        public int specialId;
        public String firstSub;
        public String toSub;
        /**
         * is985 and is211 are ints, so readers compare numbers and an unset flag reads as 0.
         */
        public int is985;
        public int is211;
        public String iconUrl;
        public int year;
    }
}
