/*
 * One page of specialties from a school search: an int paging flag plus entries giving each
 * specialty's name, level and two subject requirements.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class DrasanixShoolSearchSpecialBean implements Serializable{

    public int isNextPage;
    public List<SpecialListBean> specialList;

    public static class SpecialListBean implements Serializable{

        public String spname;
        public String levelName;
        public String firstSub;
        public String toSub;
    }
}
