/*
 * Response holding a list of product entries, each made of four String fields.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class HomeProductBean implements Serializable {

    public List<ExperimentBean> experiment;

    public static class ExperimentBean implements Serializable{

        public String lenient;
        public String lyrics;
        public String gastrointestinal;
        public String melancholy;
    }
}
