/*
 * Serializable ranking of schools by special, in groups: each RankListBean has a key and the
 * schools under it, each school holding a codeEnroll and a name.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 专业排名 - 开设院校与分数
 */
public class SpecailRankScore implements Serializable {

    public List<RankListBean> rankList;

    public static class RankListBean implements Serializable {
        public String key;
        public List<SchoolsBean> schools;

        public static class SchoolsBean implements Serializable {
            public String codeEnroll;
            public String name;
        }
    }
}
