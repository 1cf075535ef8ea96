/*
 * Bank info response: a list of savedBean entries, a lenient string and a list of historical bank
 * entries with code, name and an int recommend value.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSubmitBankInfoBean implements Serializable{

    /**
     * Both lists start as empty ArrayLists, so code that iterates them on a fresh instance sees
     * zero items instead of a null reference.
     */
    public List<savedBean> lovely = new ArrayList<>();

    public String lenient;

    public List<HistoricalBean> historical = new ArrayList<>();

    public static class savedBean implements Serializable{

        public String publicist;
        public String alchemy;
        public String ASCII;
    }

    public static class HistoricalBean implements Serializable{

        public String bankCode;
        public int recommend;
        public String bankName;
    }
}
