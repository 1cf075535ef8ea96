/*
 * Notification list response. Each entry has two ints and six Strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class NotificationBean implements Serializable{

    public List<CalculationBean> calculation;

    public static class CalculationBean implements Serializable {
        public int assist;
        public String bore;
        public String cursory;
        public int efficacy;
        public String emotional;
        public String melancholy;
        public String sack;
        public String yellowed;
    }
}
