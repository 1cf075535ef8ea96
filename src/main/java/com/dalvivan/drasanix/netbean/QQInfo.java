/*
 * Gson target for QQ user info, exposing openid, nickname, gender and two avatar URLs through
 * getters.
 */
package com.dalvivan.drasanix.netbean;

/**
 * QQ 用户信息的 json
 */
public class QQInfo {

    private String openid;
    private String nickname;
    private String gender;
    private String figureurl_qq;
    private String figureurl_qq_2;

    public String getOpenid() {
        return openid;
    }

    /**
     * openid is the only field with a setter, so it is the one value that can be changed after
     * parsing.
     */
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getFigureurl_qq() {
        return figureurl_qq;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
