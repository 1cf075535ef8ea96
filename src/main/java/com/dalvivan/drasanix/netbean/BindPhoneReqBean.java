/*
 * Request data made of a phone number string, a code string and a user id.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class BindPhoneReqBean implements Serializable {

    /**
     * code : 412315
     * userId : 85
     */

    public String telphone;
    public String code;
    public int userId;
}
