/*
 * Response data read from JSON, with Gson's @SerializedName mapping the upper-case keys ASCII and
 * VIP onto lower-case Java fields. It groups one YogurtBean object and one NettleBean object with
 * two lists, impeach and nor. Both lists hold NorBean entries, so they share one element shape.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApplyLoanResultBean implements Serializable {

    public YogurtBean yogurt;

    public List<NorBean> impeach;

    public List<NorBean> nor;

    public NettleBean nettle;

    public static class YogurtBean implements Serializable {
        public String lenient;

        public List<ChainBean> chain;

        public static class ChainBean implements Serializable {
            public String publicist;
            /**
             * Gson matches field names case-sensitively by default, so without this annotation the
             * JSON key ASCII would not reach this field and ascii would stay null.
             */
            @SerializedName("ASCII")
            public String ascii;
            public int mileage;
        }
    }

    public static class NettleBean implements Serializable {

        public int maiden;
        public String biz;
        public String lenient;
        public String connectedness;

    }

    public static class NorBean implements Serializable {

        public int reloan;

        // 1：审核通过(包括等待出账) 2:出账中(包括放款和还款中) 3:已完结 4:放款失败，相当于“审核未通过”的状态
        public int snap;
        public int fascinating;
        public int exorbitant;
        public String conjecture;
        public int _useTime;
        public int disbursedAmount;
        @SerializedName("VIP")
        public int vip;
        public int pensive;
        public String destiny;
        public int cheery;
        public String riskCode;
        public String outProductId;
        public int violin;

        /**
         * Ascii : 超出本平台的可贷款额度
         */
        public List<String > yogurt;
    }
}
