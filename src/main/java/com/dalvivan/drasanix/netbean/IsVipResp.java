/*
 * Response that carries a single int VIP flag, which is 0 when unset.
 */
package com.dalvivan.drasanix.netbean;

public class IsVipResp {
    public int isVip;
}
