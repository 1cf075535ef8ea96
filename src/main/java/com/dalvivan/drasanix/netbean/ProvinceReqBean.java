/*
 * Request body carrying only the user id.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class ProvinceReqBean implements Serializable {
    public int userId;
}
