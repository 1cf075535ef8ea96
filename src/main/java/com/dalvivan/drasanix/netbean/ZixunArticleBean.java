/*
 * One page of articles, the shape shared by zixunArticle and zixunSearch, with isNextPage beside
 * the list.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯文章列表
 */
public class ZixunArticleBean implements Serializable {

    public int isNextPage;
    public List<Article> articleList;

    public static class Article implements Serializable {
        public String title;
        public String url;
        public String thumbnailUrl;
        public String publishTime;
        public int pageviews;
    }
}
