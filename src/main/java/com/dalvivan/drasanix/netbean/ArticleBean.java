/*
 * An article record holding an id, a title and the content text.
 */
package com.dalvivan.drasanix.netbean;

public class ArticleBean {

    /**
     * newsId : 4
     * title : 教育部解读新高考透明度有哪些“亮点”？
     */

    public int newsId;
    public String title;
    public String content;
}
