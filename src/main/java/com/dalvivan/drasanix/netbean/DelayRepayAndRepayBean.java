/*
 * A Serializable response holder with top-level int and String values, one nested FeatheryBean of
 * six int amounts, and a list of YogurtBean entries. Each YogurtBean entry carries three strings
 * and an isCheck flag.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * //1还款，2延期
 */
public class DelayRepayAndRepayBean implements Serializable {


    /**
     * yogurt : [{"whistling":"社会人士","publicist":"大胆八二儿童哦啊","ASCII":"额外","isCheck":true},{"whistling":"隔壁","publicist":"厚道大佬大佬","ASCII":"耳鼻","isCheck":false}]
     * risk : ewqewqe
     * feathery : {"fascinating":219,"violin":0,"diversified":76,"cheery":41,"snap":321,"serviceFee":121}
     * mushroom : 312
     * Marxist : 121
     * pensive : 4547
     * spotlight : 23432
     */

    public int mushroom;
    public int Marxist;
    public int pensive;
    public String risk;
    public int spotlight;
    public FeatheryBean feathery;
    public List<YogurtBean> yogurt;

    public static class FeatheryBean implements Serializable {
        /**
         * fascinating : 219
         * violin : 0
         * diversified : 76
         * cheery : 41
         * snap : 321
         * serviceFee : 121
         */

        public int fascinating;
        public int violin;
        public int diversified;
        public int cheery;
        public int snap;
        public int serviceFee;
    }

    public static class YogurtBean implements Serializable {
        /**
         * whistling : 社会人士
         * publicist : 大胆八二儿童哦啊
         * ASCII : 额外
         * isCheck : true
         */

        public String whistling;
        public String publicist;
        @SerializedName("ASCII")
        public String ascii;
        public boolean isCheck;
    }
}
