package com.dalvivan.drasanix.netbean;

/**
 * 订单列表; its users read no field.
 */
public class OrderListBean {
}
