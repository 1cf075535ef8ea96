/*
 * Contact info response: scalar fields plus appraiser, a list of lists, so its entries arrive
 * grouped. AppraiserBean adds nothing to BaseChainBean.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

public class GetSubmitContactInfoBean implements Serializable{

    public String mobilization;
    public String organization;
    public String whereas;
    public int franchisee;
    public String tie;
    public int confederation;
    public List<List<AppraiserBean>> appraiser;

    public static class AppraiserBean extends BaseChainBean{
    }
}
