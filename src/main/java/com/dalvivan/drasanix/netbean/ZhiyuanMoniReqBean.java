package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模拟填报 / AI 推荐 的请求与筛选
 */
public class ZhiyuanMoniReqBean implements Serializable {

    public int userId;
    public int type;
    public String keyword;
    public int pageNo = 1;
    public int score;
    public String levelName;
    public String firstSubjects;
    public String toSubjects;
    /**
     * Comma-joined codes and names of the chosen provinces.
     */
    public String provinceCode;
    public String provinceName;
    public List<ChooseConfigsBean> chooseConfigs = new ArrayList<>();
    /**
     * Comma-joined chosen tags, shown as the label.
     */
    public String chooseConfigsResult;
    public String specialNames;

    public static class ChooseConfigsBean implements Serializable {
        public String property;
        public String value;
    }
}
