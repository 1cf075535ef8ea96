/*
 * Holds one int and one String returned by the login call, and nothing else.
 */
package com.dalvivan.drasanix.netbean;

/**
 * 登陆 结果的bean
 */
public class LoginResultBean {

    public int emanate;
    public String sardine;
}
