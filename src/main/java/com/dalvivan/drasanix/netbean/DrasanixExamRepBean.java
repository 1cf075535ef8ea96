/*
 * A response listing past exam entries. Each entry has a number, a type, a title, content text and
 * two image strings, logo and img, which the sample omits and which then stay null.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class DrasanixExamRepBean implements Serializable {


    /**
     * pastExams : [{"num":1,"type":0,"title":"灯具安全","content":"灯具安全"}]
     */

    public List<DrasanixExam> pastExams;

    public static class DrasanixExam implements Serializable{
        /**
         * num : 1
         * type : 0
         * title : 灯具安全
         * content : 灯具安全
         */

        public int num;
        public int type;
        public String title;
        public String content;
        public String logo;
        public String img;
    }
}
