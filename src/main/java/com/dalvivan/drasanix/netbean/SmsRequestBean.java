/*
 * SMS request carrying only the phone number.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class SmsRequestBean implements Serializable{

    public String telphone;
}
