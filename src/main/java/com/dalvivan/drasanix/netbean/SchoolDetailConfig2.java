/*
 * Config holding three lists of filter names: sg names, batch names and type names.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class SchoolDetailConfig2 implements Serializable {

    public List<String> sgNames;
    public List<String> batchNames;
    public List<String> typeNames;

}
