/*
 * Holds a single String field named gastrointestinal.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class LogoBean implements Serializable{

    public String gastrointestinal;
}
