/*
 * Paged history of admission scores. Each school entry carries its name, type, level, icon and a
 * list of yearly minimum scores. The response also carries level and type name lists plus
 * provinces for a picker.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

import v2.IPickerViewData;

public class HistoryLuquBean implements Serializable{

    public int isNextPage;
    public List<SchoolListBean> schoolList;
    public List<String> levelNames;
    public List<String> typeNames;
    public List<ProvinceListBean> provinceList;

    public static class SchoolListBean implements Serializable{

        public int schoolId;
        public String name;
        public String typeName;
        public String levelName;
        public String iconUrl;
        public List<ScoreListBean> scoreList;

        public static class ScoreListBean implements Serializable{

            /**
             * min is kept as a String rather than a number, and stays null if nothing sets it.
             */
            public String min;
            public int year;
        }
    }

    public static class ProvinceListBean implements IPickerViewData, Serializable {

        public String provinceCode;
        public String provinceName;

        /**
         * The picker asks each entry for its display text; returning provinceName shows names
         * while provinceCode stays on the chosen entry.
         */
        @Override
        public String getPickerViewText() {
            return provinceName;
        }
    }
}
