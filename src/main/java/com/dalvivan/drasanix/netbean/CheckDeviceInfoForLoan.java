/*
 * A response holder with one int field and a list of integers.
 */
package com.dalvivan.drasanix.netbean;

import java.util.List;

public class CheckDeviceInfoForLoan  {

    public int suspended;
    public List<Integer> sloping;
}
