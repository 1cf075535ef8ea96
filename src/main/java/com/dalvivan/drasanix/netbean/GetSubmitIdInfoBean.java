/*
 * ID info response with three nested groups, aggrieved, degree and interrupt. All three have the
 * same shape: an int digger and a list of ChainBean. ChainBean only extends BaseChainBean and adds
 * no fields.
 */
package com.dalvivan.drasanix.netbean;

import java.util.List;

public class GetSubmitIdInfoBean {

    public String biz;
    public String recuperate;
    public String swab;
    public String lenient;
    public AggrievedBean aggrieved;
    public DegreeBean degree;
    public InterruptBean interrupt;

    public static class AggrievedBean {

        public int digger;
        public List<ChainBean> chain;

    }

    public static class DegreeBean {

        public int digger;
        public List<ChainBean> chain;
    }

    public static class InterruptBean {

        public int digger;
        public List<ChainBean> chain;
    }

    /**
     * This ChainBean is a different type from GetSubmitPersonInfoBean.ChainBean, so a list of one
     * can't be assigned to a field of the other.
     */
    public static class ChainBean extends BaseChainBean{

    }
}
