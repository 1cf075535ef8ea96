/*
 * A list of feedback categories. Here the digger field is a String, while BaseChainBean declares a
 * field of the same name as an int.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class FeedbackType implements Serializable {


    public List<ChainBean> chain;

    public static class ChainBean implements Serializable {
        /**
         * digger : 1
         * chisel : 产品功能
         * tattered : 建议意见
         */

        public String digger;
        public String chisel;
        public String tattered;
    }
}
