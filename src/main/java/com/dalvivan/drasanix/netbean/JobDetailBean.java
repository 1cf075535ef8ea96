/*
 * Detail of one specialty: a name, an info id, text sections on courses, knowledge, jobs,
 * prospects and tasks, an int collect flag and a source mark.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

/**
 * 专业详情bean
 */
public class JobDetailBean implements Serializable {
    public String name;
    public int infoId;
    public String course;
    public String knowledge;
    public String job;
    public String prospect;
    public String task;
    public int isCollect;
    public String sourceMark;
}
