/*
 * One page of collected items. Each item has a name, an image and three tag strings, and the
 * sample shows the tags arriving with their label text already included.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class CollectionBean implements Serializable {


    /**
     * isNextPage : 0
     * userCollectList : [{"name":"北京邮电大学","tag1":"位置：北京","tag2":"类型：学院","tag3":"开设专业：190个"}]
     */

    public int isNextPage;
    public List<UserCollect> userCollectList;

    public static class UserCollect implements Serializable {
        /**
         * name : 北京邮电大学
         * tag1 : 位置：北京
         * tag2 : 类型：学院
         * tag3 : 开设专业：190个
         */

        public String name;
        public String img;
        public String tag1;
        public String tag2;
        public String tag3;
    }
}
