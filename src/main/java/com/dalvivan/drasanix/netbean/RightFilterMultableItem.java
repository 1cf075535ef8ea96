/*
 * List item for a right-side filter panel. It implements MultiItemEntity so a multi-type adapter
 * can choose a layout from itemType: a title row (TYPE_TITLE = 1) or an option row (TYPE_PAST =
 * 2). An option row holds either a tag string or a province entry.
 */
package com.dalvivan.drasanix.netbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RightFilterMultableItem implements MultiItemEntity{

    /**
     * These are the two view-type values, and an adapter keyed on them maps each one to a layout.
     */
    public final static int TYPE_TITLE = 1;
    public final static int TYPE_PAST = 2;

    public int itemType;
    public String tag;
    public String property;
    /**
     * checked starts false on every item, whichever constructor built it.
     */
    public boolean checked;
    public boolean isProvince;
    public OnekeyRecommendRepBean.ProvinceListBean provinceListBean;

    /**
     * This builds a text item, where property is extra text kept beside the tag.
     */
    public RightFilterMultableItem(int itemType , String tag , String property){
        this.itemType = itemType;
        this.property = property;
        this.tag = tag;
    }

    public RightFilterMultableItem(int itemType , String tag){
        this.itemType = itemType;
        this.tag = tag;
    }

    /**
     * This builds a province item; tag and property stay null here, so the province data lives
     * only in provinceListBean.
     */
    public RightFilterMultableItem(int itemType , boolean isProvince,  OnekeyRecommendRepBean.ProvinceListBean provinceListBean){
        this.itemType = itemType;
        this.isProvince = isProvince;
        this.provinceListBean = provinceListBean;
    }

    /**
     * Returns the type stored at construction, which the adapter uses to pick the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
