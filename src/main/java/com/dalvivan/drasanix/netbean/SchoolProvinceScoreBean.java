/*
 * Paged per-province score list. Each entry carries its group, minimum score, admission type,
 * info, batch and minimum section, all as Strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class SchoolProvinceScoreBean implements Serializable{
    public int isNextPage;
    public List<ProvinceScoreListBean> provinceScoreList;

    public static class ProvinceScoreListBean implements Serializable{
        public String sgName;
        public String min;
        public String zslxName;
        public String sgInfo;
        public String batchName;
        public String minSection;
    }
}
