/*
 * Data holder for a loan information response: scalar fields, one nested ThyBean and three lists
 * holding DummyBean, Integer and LovelyBean entries. Unlike most beans in this package, neither it
 * nor its nested types implement Serializable, so they can't go through Java serialization.
 */
package com.dalvivan.drasanix.netbean;

import java.util.List;

public class GetLoanInfoBean {

    public int entrepreneur;
    public int amplification;
    public String harvesting;
    public int fluid;
    public int lumber;
    public ThyBean thy;
    public List<DummyBean> dummy;
    public List<Integer> sonar;
    public List<LovelyBean> lovely;

    /**
     * ThyBean has the same four int fields as HomeBean.PensiveBean, but it is a separate type.
     */
    public static class ThyBean {

        public int disc;
        public int firefighter;
        public int fake;
        public int secret;
    }

    public static class DummyBean {

        public int disbursedAmount;
        public int cheery;
        public int violin;
        public boolean checked;
        public int fascinating;
        public int continuous;
        public int scorch;
        public int exorbitant;
        public int pensive;
        public int VIP;
        public String lenient;
        public String gastrointestinal;
    }

    /**
     * These three String fields share their names with GetSubmitBankInfoBean.savedBean.
     */
    public static class LovelyBean {

        public String publicist;
        public String alchemy;
        public String ASCII;
    }
}
