/*
 * Serializable special detail: its identity, level and isCollect flag, its descriptive text and
 * course fields, and its arts, science, boy and girl rates kept as Strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

/**
 * 专业详情
 */
public class SpecialInfo implements Serializable {

    public int specialId;
    public String name;
    public String spcode;
    public String degree;
    public String levelName;
    public int isCollect;
    public String detail;
    public String course;
    public String artsRate;
    public String scienceRate;
    public String boyRate;
    public String girlRate;
}
