/*
 * Serializable list of the specials a school offers, each with its name, limitYear and level name
 * as Strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 院校详情 - 开设专业
 */
public class SchoolDetailSpecial implements Serializable {

    public List<Special> specialList;

    public static class Special implements Serializable {
        public String specialName;
        public String limitYear;
        public String levelName;
    }
}
