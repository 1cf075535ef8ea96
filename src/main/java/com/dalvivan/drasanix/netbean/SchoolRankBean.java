/*
 * Serializable school ranking: a title and content, an int isNextPage, and the listed schools with
 * their type, nature, affiliation, and 985, 211 and dual-class marks.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 院校排名
 */
public class SchoolRankBean implements Serializable {

    public String title;
    public String content;
    public int isNextPage;
    public List<SchoolListBean> schoolList;

    public static class SchoolListBean implements Serializable {
        public int schoolId;
        public String name;
        public String iconUrl;
        public String typeName;
        public String natureName;
        public String belong;
        public int is985;
        public int is211;
        public String dualClassName;
    }
}
