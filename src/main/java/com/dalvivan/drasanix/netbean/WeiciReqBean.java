/*
 * Request body that weiciList sends; pageNo picks the page of the rank table.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

/**
 * 位次表 请求
 */
public class WeiciReqBean implements Serializable {

    public int userId;
    public String provinceCode;
    public int year;
    public String course;
    public String bzType;
    public int score;
    public int pageNo;
}
