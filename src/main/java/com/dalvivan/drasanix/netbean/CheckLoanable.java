package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class CheckLoanable implements Serializable {


    /**
     * message :
     * productsTips : <font color="#00A700">根据同行业20 %同龄人的数据，最高可借2500元</font>
     * ground :
     * intervene : 1  不可申请原因  0:悠可借 1:方向点点、贷款宝不可申请 2:方向点点不可申请 3:什么都不可申请
     * productsAmt : 2500
     * silk : 1  是否显示产品A：0:不显示 1:显示  0
     * devastate : 1  是否显示产品B：0:不显示 1:显示  0
     */

    public String message;
    /**
     * productsTips contains HTML such as a font tag, so render it as HTML, not as plain text.
     */
    public String productsTips;
    public String ground;
    public int intervene;
    public int productsAmt;
    public int silk;
    public int devastate;
    public List<DummyBean> dummy;
    /**
     * sloping holds boxed Integers, as in CheckDeviceInfoForLoan.
     */
    public List<Integer> sloping;

    public static class DummyBean implements Serializable {
        public String lenient;
        public String gastrointestinal;
        public int pensive;
    }
}
