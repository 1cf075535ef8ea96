/*
 * Request body for editVoluntary: the saved table uvId of userId, with its full new list of
 * schools, each paired with a specialIds string.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改已保存的志愿表
 */
public class ZhiyuanEditSubmitReqBean implements Serializable {

    public int userId;
    public int uvId;
    /**
     * Starts empty, not null, so entries can be added at once; an empty list is sent by Gson as
     * [].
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
