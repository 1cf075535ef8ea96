package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class ActiveRepBean implements Serializable {


    /**
     * couponMoney : 0.00
     * userId : 21
     */

    public String avatar;//头像
    /**
     * couponMoney is a decimal string such as "0.00", so parse it before doing arithmetic.
     */
    public String couponMoney;//用户优惠券余额
    public String nickName;//昵称
    public int userId;//用户ID
    /**
     * isCoupon and appSwitch are 0/1 int flags, not booleans.
     */
    public int isCoupon;//是否需要优惠券凭证，0不需要，1需要
    public String shareUrl;//分享链接
    public int appSwitch;//是否开启填志愿前的个人资料凭证，0不开启，1开启
    public int isAiPopout;
    public int isVip;//会员
    public String privacyPolicy;//隐私协议
    public String userAgreement;//用户协议
}
