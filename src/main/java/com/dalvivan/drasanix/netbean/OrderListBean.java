package com.dalvivan.drasanix.netbean;

public class OrderListBean {
}
