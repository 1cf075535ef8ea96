/*
 * Serializable one-key recommendation data: school counts by category, filter configs, provinces,
 * and a two-level tree of specials. Its ChooseConfigsBean, Level3ListBean and InfoListBean each
 * carry a checked flag, which YixiangLeftAdapter reads to colour and select their rows.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一键推荐 的统计与筛选项
 */
public class OnekeyRecommendRepBean implements Serializable {

    public int schoolNum;
    public int num985;
    public int num211;
    public int numSyl;
    public int numGB;
    public int numMB;
    public int sprintNum;
    public int safeNum;
    public List<ChooseConfigsBean> chooseConfigs;
    public List<ProvinceListBean> provinceList;
    public List<SpecialListBean> specialList;

    public static class ChooseConfigsBean implements Serializable {
        public String property;
        public String tagName;
        public List<String> tags;
        public String selectTag;
        public boolean checked;
        /**
         * Starts as an empty ArrayList, so the field is non-null even when the parsed JSON has no
         * schoolTags key.
         */
        public List<SchoolTagBean> schoolTags = new ArrayList<>();
    }

    /**
     * Adds nothing to ProvinceBean.ProvinceInnerBean; it only gives the province list its own
     * element type.
     */
    public static class ProvinceListBean extends ProvinceBean.ProvinceInnerBean {
    }

    public static class SpecialListBean implements Serializable {
        public List<Level3ListBean> level3List;

        public static class Level3ListBean implements Serializable {
            public String level3Name;
            public boolean checked;
            public List<InfoListBean> infoList;

            public static class InfoListBean implements Serializable {
                public String name;
                public boolean checked;
            }
        }
    }
}
