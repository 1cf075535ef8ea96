/*
 * A Serializable holder for a list of region entries, each with display text, a numeric code and a
 * checked flag.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {

    public List<ChainBean> chain;

    public static class ChainBean implements Serializable {
        /**
         * text : 北京市
         * value : 110000
         * check : true
         */

        public String text;
        public int value;
        public boolean check;
    }
}
