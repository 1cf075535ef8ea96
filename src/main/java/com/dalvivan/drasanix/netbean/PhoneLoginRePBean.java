package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

/**
 * 登录(手机号/第三方)返回的用户
 */
public class PhoneLoginRePBean implements Serializable {

    public int userId;
    /**
     * Not sent by the server; the login screen copies the phone number in.
     */
    public String phneNum;
    public String nickName;
    public String avatar;
    public int isVip;
    public int isBindingTelphone;
}
