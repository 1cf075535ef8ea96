/*
 * Holds one String, content, as the whole school detail body.
 */
package com.dalvivan.drasanix.netbean;

/**
 * 学校详情的bean
 */
public class SchoolDetailResp {
    public String content;
}
