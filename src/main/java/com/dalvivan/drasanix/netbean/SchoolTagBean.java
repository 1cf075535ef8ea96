/*
 * Selectable tag: the constructor stores the text, and checked starts false.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class SchoolTagBean implements Serializable {
    public String tag;
    public boolean checked;

    public SchoolTagBean(String tag){
        this.tag = tag;
    }
}
