/*
 * A response describing the user's membership state and a list of recharge offers. Each offer
 * carries its own id, a type, display texts, a price, a month count, a store product id, a date
 * string and a limit note. The sample JSON above shows the shape that these fields mirror.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class ChargeListResp implements Serializable {


    /**
     * isVip : 0
     * vipTime :
     * rechargeList : [{"recId":1,"type":0,"title":"开通会员（基础版包月）","desc":"开通即享受包月自动填报+关注度前7个专业填志愿，规避滑档","money":99,"months":3,"product_id":"android.test.purchased","indate":"2023-03-04","limitIntro":"120成为会员"},{"recId":2,"type":0,"title":"开通会员（基础版包年）","desc":"开通即享受包年自动填报+关注度前7个专业填志愿，规避滑档","money":199,"months":1,"product_id":"android.test.purchased","indate":"2023-03-04","limitIntro":"120成为会员"},{"recId":3,"type":1,"title":"开通会员（自动化版包月）","desc":"开通即享受包月智能填报+关注度前3个专业填志愿，规避滑档","money":299,"months":3,"product_id":"android.test.purchased","indate":"2023-03-04","limitIntro":"120成为会员"},{"recId":4,"type":1,"title":"开通会员（自动化版包年）","desc":"开通即享受包年智能填报+关注度前3个专业填志愿，规避滑档","money":599,"months":1,"product_id":"android.test.purchased","indate":"2023-03-04","limitIntro":"120成为会员"},{"recId":33,"type":2,"title":"开通会员（分数保底版包月）","desc":"开通立享包月自动填报＋分数保底版专业填志愿，高分党稳上985","money":399,"months":3,"product_id":"android.test.purchased","indate":"2023-03-04","limitIntro":"120成为会员"},{"recId":34,"type":2,"title":"开通会员（分数保底版包年）","desc":"开通立享包年自动填报＋分数保底版专业填志愿，高分党稳上985","money":699,"months":1,"product_id":"android.test.purchased","indate":"2023-03-04","limitIntro":"120成为会员"},{"recId":35,"type":3,"title":"开通会员（就业优势版包月）","desc":"开通立享包月自动填报 + 就业优势版专业填志愿，优质专业开启就业之路","money":499,"months":3,"product_id":"android.test.purchased","indate":"2023-03-04","limitIntro":"120成为会员"},{"recId":36,"type":3,"title":"开通会员（就业优势版包年）","desc":"开通立享包年自动填报 + 就业优势版专业填志愿，优质专业开启就业之路","money":799,"months":1,"product_id":"android.test.purchased","indate":"2023-03-04","limitIntro":"120成为会员"}]
     * isLimitCoupon : 1
     */

    public int isVip;
    public String vipTime;
    public int isLimitCoupon;
    public List<RechargeListBean> rechargeList;

    public static class RechargeListBean implements Serializable {
        /**
         * recId : 1
         * type : 0
         * title : 开通会员（基础版包月）
         * desc : 开通即享受包月自动填报+关注度前7个专业填志愿，规避滑档
         * money : 99.0
         * months : 3
         * product_id : android.test.purchased
         * indate : 2023-03-04
         * limitIntro : 120成为会员
         */

        public String recId;
        public int type;
        public String title;
        public String desc;
        /**
         * money is a double, so it holds both whole and fractional prices. A JSON value of 99
         * reads as 99.0, as the field-level sample shows.
         */
        public double money;
        public int months;
        /**
         * product_id keeps the underscore form, so the field name itself matches the JSON key and
         * needs no annotation.
         */
        public String product_id;
        public String indate;
        public String limitIntro;
    }
}
