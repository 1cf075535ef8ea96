/*
 * Serializable order result holding an Alipay order string and WeChat app-pay parameters alongside
 * an int kind.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

/**
 * 下单结果: 支付宝的订单串或微信 app 支付参数
 */
public class PayResp implements Serializable {

    public int kind;
    public String aliOrderString;
    public WxAppPay wxAppPay;

    /**
     * Every field of the WeChat payment parameters is kept as a String, timestamp included.
     */
    public static class WxAppPay implements Serializable {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packagea;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
