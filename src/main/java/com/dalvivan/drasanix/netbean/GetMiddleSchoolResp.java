/*
 * Response that carries school names as a plain list of strings.
 */
package com.dalvivan.drasanix.netbean;

import java.util.List;

public class GetMiddleSchoolResp {
    public List<String> middleSchoolList;
}
