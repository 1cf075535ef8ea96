/*
 * Request naming a province code, a user id and int city and district ids.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class SchoolReqBean implements Serializable{

    public String provinceCode;
    public int userId;
    public int cityId;
    public int districtId;
}
