/*
 * Serializable filter options for the school search: provinces, school types, rank names, and tag
 * groups, each group a property with its list of tags.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 查院校 的筛选项
 */
public class SchoolConfig implements Serializable {

    public List<ProvinceBean.ProvinceInnerBean> provinceList;
    public List<String> typeNames;
    public List<String> ranks;
    public List<ChooseConfigsBean> chooseConfigs;

    public static class ChooseConfigsBean implements Serializable {
        public String property;
        public List<String> tags;
    }
}
