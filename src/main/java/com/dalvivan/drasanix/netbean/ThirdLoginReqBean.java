/*
 * Request body for signing in with a third-party account; thirdLogin sends it and gets a
 * PhoneLoginRePBean back.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

/**
 * 第三方(微信/QQ)登录请求
 */
public class ThirdLoginReqBean implements Serializable {

    /**
     * 1 微信 2 QQ
     */
    public int registerType;
    public String openid;
    public String nickName;
    public String avatar;
    /**
     * 1 男 2 女
     */
    public int sex;
    public String deviceNumber;
}
