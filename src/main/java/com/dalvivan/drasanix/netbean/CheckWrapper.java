/*
 * Pairs a string value with a checked flag, with both fields set by the constructor.
 */
package com.dalvivan.drasanix.netbean;

public class CheckWrapper {
    public boolean isChecked;
    public String value;


    public CheckWrapper(boolean isChecked, String value) {
        this.isChecked = isChecked;
        this.value = value;
    }
}
