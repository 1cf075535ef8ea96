/*
 * Request for updating a user's profile. Subjects start as "历史" and "政治", and every other field
 * starts null or 0.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class UpdateUserReqBean implements Serializable {
    public String firstSubjects = "历史";
    public String toSubjects = "政治";
    public String grade;
    /**
     * cityId and districtId are Strings here, while SchoolReqBean sends them as ints.
     */
    public String cityId;
    public String provinceCode;
    public int userId;
    public String nickName;
    public String imgData;
    public String districtId;
    public int score;
    public int ranking;
    public String school;
}
