/*
 * Home index response for a user's situation: score, ranking, province, level, chosen subjects and
 * various counts and a status. It also carries three lists: recommended schools, articles with
 * view counts, and score levels. The levels double as picker entries.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

import v2.IPickerViewData;

public class IndexRepBean implements Serializable{

    public int score;
    public int schoolNum;
    public int drasanixDays;
    public int newDrasanixStatus;
    /**
     * The chosen subjects are single Strings, not lists.
     */
    public String toSubjects;
    public String firstSubjects;
    public int enrollNum;
    public int newDrasanixNum;
    public String provinceName;
    public int ranking;
    public String levelName;
    public int type;
    public String provinceCode;
    public List<SchoolRecsBean> schoolRecs;
    public List<ArticleBean> articleList;
    public List<LevelBean> levels;

    public static class SchoolRecsBean implements Serializable{

        public int schoolId;
        public String name;
        public int is985;
        public int is211;
        public String iconUrl;
        public String typeName;
        public String dualClassName;
    }

    public static class ArticleBean implements Serializable{

        public int articleId;
        public String title;
        public String articleType;
        public String publishTime;
        public String provinceName;
        public String url;
        public String thumbnailUrl;
        public int pageviews;
        public String tag;
    }

    /**
     * Each level pairs a name with an int score.
     */
    public static class LevelBean  implements IPickerViewData, Serializable {

        public String name;
        public int score;

        /**
         * The picker lists each level by its name, and the score is read from the chosen entry.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
