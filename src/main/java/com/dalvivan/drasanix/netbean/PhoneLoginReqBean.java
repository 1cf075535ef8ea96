/*
 * Phone login request carrying the phone number, the verification code and a device number.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class PhoneLoginReqBean implements Serializable{

    public String telphone;
    public String code;
    public String deviceNumber;
}
