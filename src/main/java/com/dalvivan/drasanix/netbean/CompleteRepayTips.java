/*
 * A response holder with one int field and a tips string.
 */
package com.dalvivan.drasanix.netbean;

public class CompleteRepayTips {
    /**
     * suspended : 1
     * tips :
     */

    public int suspended;
    public String tips;
}
