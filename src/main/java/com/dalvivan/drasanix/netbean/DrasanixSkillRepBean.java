/*
 * Response holding a list of items, each with a link, an image, a title and a creation time that
 * is kept as a String rather than a parsed date.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class DrasanixSkillRepBean implements Serializable{

    public List<DrasanixSkill> skills;

    public static class DrasanixSkill implements Serializable{

        public String url;
        public String img;
        public String createTime;
        public String title;
    }
}
