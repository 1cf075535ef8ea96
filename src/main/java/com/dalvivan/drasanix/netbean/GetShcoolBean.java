/*
 * Paged school list with a total count and a paging flag. Each entry holds descriptive strings,
 * int flags, an icon URL, the school id and a checked flag.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class GetShcoolBean implements Serializable{

    public int total;
    public int isNextPage;
    public List<SchoolListBean> schoolList;

    public static class SchoolListBean implements Serializable{

        public String name;
        public String admissionsName;
        public String typeName;
        public String natureName;
        public String belong;
        public String dualClassName;
        public String provinceName;
        public String cityName;
        public String tagName;
        public String levelName;
        public int is985;
        public int is211;
        public String iconUrl;
        public int schoolId;
        /**
         * checked is not part of the response data; it starts false on each new entry, so a
         * freshly built list has nothing marked.
         */
        public boolean checked;
    }
}
