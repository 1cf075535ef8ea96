/*
 * Paged school ranking search. Each school entry carries descriptive strings, int flags, an icon,
 * its id and a list of rankings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class SchoolRankSearchBean implements Serializable{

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
        public int is985;
        public int is211;
        public String iconUrl;
        public int schoolId;
        public List<RankListBean> rankList;

        /**
         * Each ranking pairs a title with a rank held as a String.
         */
        public static class RankListBean implements Serializable{

            public String title;
            public String rank;
        }
    }
}
