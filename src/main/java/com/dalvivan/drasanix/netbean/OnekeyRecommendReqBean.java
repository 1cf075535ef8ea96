/*
 * Request for a one-key recommendation. Its fields start with fixed values, so an instance sent
 * without assignments carries score 628, subjects "历史" and "化学", level "本二A" and userId 0.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class OnekeyRecommendReqBean implements Serializable {

    public int score = 628;
    public String firstSubjects = "历史";
    public String toSubjects = "化学";
    public String levelName = "本二A";
    public int userId;
}
