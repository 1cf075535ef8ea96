/*
 * Flat response of two Strings and seven ints, with no nested types and no Serializable.
 */
package com.dalvivan.drasanix.netbean;

public class GuideBean {

    public String yawn;
    public int cheery;
    public int descriptive;
    public String doom;
    public int pensive;
    public int emanate;
    public int least;
    public int eventual;
    public int eloquently;
}
