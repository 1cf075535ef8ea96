/*
 * Repayment code response: three ints, three Strings and risk, a long that can hold values beyond
 * int range.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class RepayCodeBean implements Serializable{

    public int spotlight;
    public int pensive;
    public int stench;
    public String dosage;
    public String thrill;
    public String massive;
    public long risk;
}
