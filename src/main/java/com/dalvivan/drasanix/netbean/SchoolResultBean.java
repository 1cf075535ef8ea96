/*
 * Paged school list with a total count. Each entry carries descriptive strings, f985 and f211 int
 * flags, an icon, the school id and a checked flag.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class SchoolResultBean implements Serializable{

    public int total;
    public int isNextPage;
    public List<SchoolListBean> schoolList;

    public static class SchoolListBean implements Serializable{

        public String name;
        public String ranking;
        /**
         * These flags use the names f985 and f211, while GetShcoolBean calls them is985 and is211.
         */
        public int f985;
        public int f211;
        public String typeName;
        public String natureName;
        public String levelName;
        public String admissionsName;
        public String xueke;
        public String cityName;
        public String tagName;
        public String iconUrl;
        public String provinceName;
        public String dualClassName;
        public String belong;
        public int schoolId;
        public boolean checked;
    }
}
