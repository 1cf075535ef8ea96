/*
 * String lists of bzType and course choices that weiciConfigSecond delivers.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 位次表 的批次或课程
 */
public class WeiciSecondConfig implements Serializable {

    public List<String> bzTypeList;
    public List<String> courseList;
}
