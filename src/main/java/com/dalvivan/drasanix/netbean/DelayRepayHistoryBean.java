/*
 * A Serializable response with one ReliantBean summary object and a list of ExperimentBean
 * entries. Both nested beans are made mostly of int values, and ReliantBean also has a few
 * strings.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class DelayRepayHistoryBean implements Serializable {


    public ReliantBean reliant;
    public List<ExperimentBean> experiment;

    public static class ReliantBean implements Serializable {
        /**
         * snap : 218
         * Mormon : 8738
         * cheery : 9377
         * risk : subjectivity
         * clamber : -4681
         * universe : -4711
         * approvingly : 884
         * destiny : neutralism
         * conjecture : nobel
         */

        public int snap;
        /**
         * Mormon is capitalised to match its JSON key, because field names must match keys exactly
         * unless they are annotated.
         */
        public int Mormon;
        public int cheery;
        public String risk;
        /**
         * silk is missing from the sample above, so it stays 0 whenever a response leaves it out.
         */
        public int silk;
        public int clamber;
        public int universe;
        public String approvingly;
        public String destiny;
        public String conjecture;
    }

    public static class ExperimentBean implements Serializable {
        /**
         * Mormon : 1236
         * snap : 3363
         * converted : 1024
         * cinematic : 3647
         * cheery : 7143
         * fascinating : 2830
         */

        public int Mormon;
        public int snap;
        public int converted;
        public int cinematic;
        public int cheery;
        public int fascinating;
    }
}
