/*
 * Home response of five int fields and one nested PensiveBean holding four ints.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class HomeBean implements Serializable{

    public int nonverbal;
    public int thick;
    public int common;
    public PensiveBean pensive;
    public int taboo;
    public int prize;

    public static class PensiveBean implements Serializable {

        public int disc;
        public int firefighter;
        public int fake;
        public int secret;
    }
}
