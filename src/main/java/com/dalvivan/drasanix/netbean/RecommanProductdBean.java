/*
 * Recommended-product response: a list of entries, each with five ints and four Strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐的 产品
 */
public class RecommanProductdBean implements Serializable {

    public List<ReligiouslyBean> religiously;

    public static class ReligiouslyBean implements Serializable {

        public int lyric;
        public int cheery;
        public int console;
        public int VIP;
        public String bristle;
        public int founder;
        public String lenient;
        public String gastrointestinal;
        public String connectedness;
    }
}
