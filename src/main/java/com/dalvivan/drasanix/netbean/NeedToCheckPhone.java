/*
 * Response of one String and one int, with the same names that GuideBean uses for two of its
 * fields.
 */
package com.dalvivan.drasanix.netbean;

public class NeedToCheckPhone {

    public String doom;
    public int emanate;
}
