/*
 * Serializable holder of the conditions for an admission-chance query: score, level, subjects and
 * school id.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

/**
 * 测录取概率 的条件
 */
public class LuquConfig implements Serializable {

    public int score;
    public String levelName;
    public String firstSub;
    public String toSub;
    public int schoolId;
}
