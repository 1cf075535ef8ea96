package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class FinishPersonalReqBean implements Serializable {


    /**
     * graduateYear : 2019
     * provinceCode : 110000
     * school : ddd
     * userId : 440
     * role : 1
     */

    public int graduateYear;
    /**
     * provinceCode is a String such as "110000", while AddressBean carries the same kind of code
     * as an int.
     */
    public String provinceCode;
    public String school;
    public int userId;
    public int role = 1;//用户类型：0默认，1未来高考生 2在校高中生 3应届生 4辅导员老师 5教育学生 6管理员 7系统用户 8在校大学生 9社会人士 10在职辅导员老师
}
