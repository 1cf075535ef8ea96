package com.dalvivan.drasanix.netbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DrasanixMultableItem implements MultiItemEntity {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_PAST = 2;
    /**
     * Only the first constructor sets year, and only the second sets drasanixExamInfo. The one not
     * set stays 0 or null.
     */
    public int year, itemType;
    public DrasanixRepBean.DrasanixExamInfo drasanixExamInfo;

    public DrasanixMultableItem(int itemType, int year) {
        this.year = year;
        this.itemType = itemType;
    }

    public DrasanixMultableItem(int itemType, DrasanixRepBean.DrasanixExamInfo drasanixExamInfo) {
        this.itemType = itemType;
        this.drasanixExamInfo = drasanixExamInfo;
    }

    /**
     * Returns whatever itemType the constructor received, so pass TYPE_TITLE or TYPE_PAST there.
     */
    @Override
    public int getItemType() {

        return itemType;
    }
}
