/*
 * Serializable provincial control lines: lists of years, batch names and type names, and score
 * rows, each tagged with one year, batch and type.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 省控线
 */
public class ProvinceControlLine implements Serializable {

    public List<Integer> yearList;
    public List<String> batchNameList;
    public List<String> typeNameList;
    public List<ProvinceScoresBean> provinceScores;

    public static class ProvinceScoresBean implements Serializable {
        public int year;
        public String batchName;
        public String typeName;
        public String score;
    }
}
