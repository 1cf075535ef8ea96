/*
 * Serializable request body carrying paging, score and subject filters plus a list of school and
 * specialty picks; the fields start with fixed defaults that callers overwrite before sending.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZhiyuanPreSubmitReqBean implements Serializable {

    public int pageNo = 1;
    public int type = 1;
    public int score = 658;
    public String provinceCode;
    public String toSubjects;
    public String firstSubjects = "理科";
    public String levelName = "本二A";
    public int userId;

    /**
     * Starts empty rather than null, so callers can add entries directly.
     */
    public List<UserVoluntaryAdd> schoolSpecialList = new ArrayList<>();

    public static class UserVoluntaryAdd implements Serializable {
        public int schoolId;
        public String specialIds;

        public UserVoluntaryAdd(int schoolId, String specialIds) {
            this.schoolId = schoolId;
            this.specialIds = specialIds;
        }
    }
}
