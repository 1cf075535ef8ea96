package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class FinishPersonalGradeReqBean implements Serializable {


    /**
     * score : 500
     * userId : 440
     * firstSubjects : 历史
     * toSubjects : 化学
     */

    public int score;
    public int userId;
    /**
     * When a caller sets neither subject, the request sends 历史 and 政治.
     */
    public String firstSubjects = "历史";//首选科目"physics":"物理""history":"历史
    public String toSubjects = "政治";//再选科目 化地生政
}
