package com.dalvivan.drasanix.netbean;

/**
 * 上涨了多少  的时候的 bean
 */
public class MoneyAddBean {

    /**
     * An int, so a value left unset reads as 0, not null.
     */
    public int Mormon;
}
