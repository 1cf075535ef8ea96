/*
 * Serializable user profile for the mine screen: account, VIP and phone-binding flags, location,
 * school and score details, a help-centre link, and one nested VoluntaryDataBean.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

/**
 * 我的 页面的用户详情
 */
public class MineInfoRepBean implements Serializable {

    public int userId;
    public String nickName;
    public String avatar;
    public String telphone;
    public int isBindingTelphone;
    public int isVip;
    public String vipTime;
    public String provinceCode;
    public String provinceName;
    public int cityId;
    public String cityName;
    public int districtId;
    public String districtName;
    public String school;
    public String grade;
    public int score;
    public int ranking;
    public String firstSubjects;
    public String toSubjects;
    public String helpCenterUrl;
    /**
     * voluntaryData is a single object, not a list, holding one saved plan with its score,
     * subjects, level and rate.
     */
    public VoluntaryDataBean voluntaryData;

    public static class VoluntaryDataBean implements Serializable {
        public int uvId;
        public String title;
        public int score;
        public String firstSubjects;
        public String toSubjects;
        public String levelName;
        public int rate;
    }
}
