/*
 * One page of yejiSchool results: an isNextPage flag beside schools that each carry a province, a
 * name and a string flag.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 野鸡大学 查询结果
 */
public class YejiSchoolBean implements Serializable {

    public int isNextPage;
    public List<SchoolResult> schoolList;

    public static class SchoolResult implements Serializable {
        public String province;
        public String name;
        /**
         * "1" 正规大学
         */
        public String flag;
    }
}
