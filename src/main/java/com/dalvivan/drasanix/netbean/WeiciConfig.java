/*
 * Province and year choices for the rank table, from weiciConfig; each province entry is an
 * unchanged ProvinceBean.ProvinceInnerBean.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 位次表 的省份与年份
 */
public class WeiciConfig implements Serializable {

    public List<ProvinceListBean> provinceList;
    public List<Integer> yearList;

    public static class ProvinceListBean extends ProvinceBean.ProvinceInnerBean {
    }
}
