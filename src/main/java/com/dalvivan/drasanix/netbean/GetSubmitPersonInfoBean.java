/*
 * Person info response: seven String fields plus two nested groups, borderline and mammoth. Each
 * group pairs a digger value with a list of ChainBean, which adds nothing to BaseChainBean.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class GetSubmitPersonInfoBean implements Serializable{

    public String savagery;
    public String cling;
    public String fourteenth;
    public String hire;
    public BorderlineBean borderline;
    public String tantrum;
    public String morphology;
    public String excuse;
    public MammothBean mammoth;

    public static class BorderlineBean implements Serializable{

        /**
         * Here digger is a String, while the field of the same name in GetSubmitIdInfoBean is an
         * int.
         */
        public String digger;
        public List<ChainBean> chain;
    }

    public static class MammothBean implements Serializable{

        public String digger;
        public List<ChainBean> chain;
    }

    public static class ChainBean extends BaseChainBean {
    }
}
