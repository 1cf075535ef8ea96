/*
 * Config for school details: the years on offer, a current province code and a province list with
 * code, name and type.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class SchoolDetailConfig1 implements Serializable{
    public List<Integer> yearList;
    public String provinceCode;
    public List<ProvinceListBean> provinceList;

    /**
     * Unlike ProvinceBean.ProvinceInnerBean, this entry does not implement IPickerViewData.
     */
    public static class ProvinceListBean implements Serializable {
        public String provinceCode;
        public String provinceName;
        public int type;
    }
}
