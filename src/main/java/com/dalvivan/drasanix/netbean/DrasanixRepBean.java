/*
 * Response model for exam papers: a list of exams, each tagged with a province code and year,
 * holding per-subject entries with links to the paper, answer and analysis.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class DrasanixRepBean implements Serializable{

    public List<DrasanixExam> exams;

    /**
     * Both nested types implement Serializable, because serializing the outer object also
     * serializes every element in its lists.
     */
    public static class DrasanixExam implements Serializable{

        public String provinceCode;
        public int year;
        public List<DrasanixExamInfo> infos;
    }

    public static class DrasanixExamInfo implements Serializable{
        public String subjectName;
        public String paperUrl;
        public String answerUrl;
        public String analysisUrl;
        /**
         * The info keeps its own year field, separate from the enclosing exam's year.
         */
        public int year;
    }
}
