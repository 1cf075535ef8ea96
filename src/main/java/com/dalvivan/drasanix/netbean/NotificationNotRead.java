/*
 * Response of an int count field and a String.
 */
package com.dalvivan.drasanix.netbean;

public class NotificationNotRead {

    public int mock;
    public String doom;
}
