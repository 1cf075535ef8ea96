/*
 * Serializable news article detail: title, time, author, view count and content, plus a list of
 * related articles, each with its own link, thumbnail and view count.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯详情与相关文章
 */
public class NotificationDetailRepBean implements Serializable {

    public String title;
    public String createTime;
    public String author;
    public int pageviews;
    public String content;
    public List<Article> articleList;

    public static class Article implements Serializable {
        public String title;
        public String url;
        public String thumbnailUrl;
        public String publishTime;
        public int pageviews;
    }
}
