/*
 * Serializable school detail: profile fields, flags and counts, plus four lists of images,
 * rankings, news items and specials.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 院校详情
 */
public class SchoolDetailBean implements Serializable {

    public int schoolId;
    public String name;
    public String iconUrl;
    public int isCollect;
    public String createDate;
    public String area;
    public int numDoctor;
    public int numDoctor2;
    public int numMaster;
    public int numMaster2;
    public int numSubject;
    public int gbhNum;
    public String content;
    /**
     * is985 and is211 are ints here, while LuquEnroll.SchoolBean uses the names f985 and f211, so
     * code copying between the two types must map each field by hand.
     */
    public int is985;
    public int is211;
    public String levelName;
    public String admissionsName;
    public String dualClassName;
    public String provinceName;
    public String cityName;
    public String typeName;
    public String natureName;
    public String belong;
    public String site;
    public String phone;
    public List<ImgListBean> imgList;
    public List<RankListBean> rankList;
    public List<NewsListBean> newsList;
    /**
     * The element type is SpecialListBeanX, distinct from the top-level SpecialListBean, and each
     * entry adds a tag.
     */
    public List<SpecialListBeanX> specialList;

    public static class ImgListBean implements Serializable {
        public String url;
    }

    public static class RankListBean implements Serializable {
        public String rank;
        public String title;
    }

    public static class NewsListBean implements Serializable {
        public int newsId;
        public String title;
    }

    public static class SpecialListBeanX implements Serializable {
        public int specialId;
        public String specialName;
        public String tag;
    }
}
