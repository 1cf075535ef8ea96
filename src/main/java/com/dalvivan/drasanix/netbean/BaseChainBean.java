/*
 * A Serializable pair of an int code and a text value.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class BaseChainBean implements Serializable {


    /**
     * digger : 500001
     * chisel : 重庆市
     */

    public int digger;
    public String chisel;
}
