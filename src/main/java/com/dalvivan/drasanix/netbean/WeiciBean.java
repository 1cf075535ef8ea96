/*
 * One page of the rank table from weiciList: a page flag beside rows that hold score, num and
 * total as strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 一分一段(位次)表
 */
public class WeiciBean implements Serializable {

    public int isNextPage;
    public List<YfydListBean> yfydList;

    public static class YfydListBean implements Serializable {
        public String score;
        public String num;
        public String total;
    }
}
