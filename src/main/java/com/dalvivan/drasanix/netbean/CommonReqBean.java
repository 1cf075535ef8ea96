package com.dalvivan.drasanix.netbean;

import com.dalvivan.drasanix.act.GlobleApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonReqBean implements Serializable {


    public String productid = "gaokaozyh";
    public String cause;
    /**
     * pageNo starts at 1, not 0.
     */
    public int pageNo = 1;
    public int payWay;//上传的支付方式 1微信 2 *宝
    public String phoneType = "Android";
    /**
     * Reads GlobleApplication.instance when the bean is constructed. Building one before that
     * instance is set throws NullPointerException.
     */
    public String deviceNumber = GlobleApplication.instance.toolId;

    public String keyword;//查询关键字
    public int uvId;//url码
    public int articleTypeId;//文章所属文章类型 1：首页动态 2：政策解读 3：技能考生
    public int newsId;//文章Id
    public String typeName;//类型
    public int userId;
    public int ranking;//允许的排名
    public int recId;//充值id
    /**
     * chooseConfigs starts as an empty list, so callers can add entries without a null check.
     */
    public List<ChooseConfigsBean> chooseConfigs = new ArrayList<>();
    /**
     * rank is a String code, while rankType is an int code.
     */
    public String rank;//层次 0：全部 1：专科 2：本科 3：研究生 4：高中
    public int msgId;//流程基础 0：全部 1/3：物理 2/4：历史
    public String firstSub;//首选科目 历史 物理
    public String toSub;//再选科目
    public String sgInfo;//报考省市
    public String sgName;//意向城市
    public String schoolIds;//意向院校
    public int type;//-1红榜 0学校 1专业 2城市
    public int level;//公私类别(0-不传，1-公办，2-民办)
    public int cityId;//城市代码
    public int districtId;//城市代码
    public int schoolId;//学校ID
    public int specialId;//专业ID
    public int infoId;//职业id
    public int rankType;//排名类型 1本科 0专科
    public String levelName;//公私名称（0-不传，1-公办，2-民办）
    public String batchName;//批次
    public String provinceCode;//城市代码
    public int year;//年份
    public int score;//历史分数

    public static class ChooseConfigsBean implements Serializable {


        /**
         * property : salarySort
         * value : 2  薪资排序1-从低到高，2从高到低
         * <p>
         * property : recruitSort
         * value : 2  招聘指数从高到低②，招聘指数从低到高①
         */

        public String property;
        public String value;
    }
}
