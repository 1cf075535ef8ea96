/*
 * Serializable province-city-district tree: provinces hold cities, and cities hold districts.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

import v2.IPickerViewData;

/**
 * 省-市-区 三级
 */
public class SanjiBean implements Serializable {

    public List<ProvinceListBean> provinceList;

    /**
     * Provinces carry only a code and no name; only cities implement IPickerViewData.
     */
    public static class ProvinceListBean implements Serializable {
        public String provinceCode;
        public List<CityListBean> cityList;

        /**
         * The picker label is name.
         */
        public static class CityListBean implements IPickerViewData, Serializable {
            public int cityId;
            public String name;
            /**
             * Each city owns its districtList, the third level of the tree.
             */
            public List<DistrictListBean> districtList;

            @Override
            public String getPickerViewText() {
                return name;
            }

            public static class DistrictListBean implements Serializable {
                public int districtId;
                public String name;
            }
        }
    }
}
