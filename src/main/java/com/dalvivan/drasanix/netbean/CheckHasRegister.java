/*
 * A non-Serializable holder of two int fields read from a response.
 */
package com.dalvivan.drasanix.netbean;

public class CheckHasRegister {

    public int swim;
    public int maternal;
}
