/*
 * Province list response. Each entry has a type, a code and a name, and can be shown in a picker.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

import v2.IPickerViewData;

/**
 * 关于省份的bean
 */
public class ProvinceBean implements Serializable {

    public List<ProvinceInnerBean> provinceList;

    public static class ProvinceInnerBean implements IPickerViewData, Serializable {
        public int type;
        public String provinceCode;
        public String provinceName;


        /**
         * The picker shows provinceName, and provinceCode and type stay available on the selected
         * entry.
         */
        @Override
        public String getPickerViewText() {
            return provinceName;
        }
    }
}
