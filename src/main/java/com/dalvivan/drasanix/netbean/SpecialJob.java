/*
 * Serializable employment data of a special: a source note and two name-and-rate lists, one by
 * trade and one by area, with rates as Strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 专业就业: 行业与地区分布
 */
public class SpecialJob implements Serializable {

    public String sourceDec;
    public List<TradeListBean> tradeList;
    public List<AreaListBean> areaList;

    public static class TradeListBean implements Serializable {
        public String name;
        public String rate;
    }

    public static class AreaListBean implements Serializable {
        public String name;
        public String rate;
    }
}
