/*
 * Holds three String fields returned together: gasp, biz and connectedness.
 */
package com.dalvivan.drasanix.netbean;

public class SubmitHuotiAndOcrResult {
    public String gasp;

    public String biz;

    public String connectedness;
}
