package com.dalvivan.drasanix.netbean;

public class FeedbackReq {
    /**
     * content : 333333333333
     * userId : 488
     * name : ffff
     * contact : v1
     */

    public String content;
    public int userId;
    /**
     * imgs is a single String, not a list, and it is absent from the sample.
     */
    public String imgs;
    public String name;
    public String contact;
}
