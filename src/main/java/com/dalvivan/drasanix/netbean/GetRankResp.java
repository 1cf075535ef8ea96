/*
 * Response that carries a single int ranking, which stays 0 if no value is set.
 */
package com.dalvivan.drasanix.netbean;

public class GetRankResp {

    public int ranking;
}
