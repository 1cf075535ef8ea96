/*
 * Serializable special catalogue, laid out as a three-level tree for BaseQuickAdapter's expandable
 * lists. Level-2 entries carry a checked flag that YixiangLeftAdapter shows. Each Level3ListBean
 * is an expandable title row of item type 0, and its children are InfoListBean leaf rows of item
 * type 1.
 */
package com.dalvivan.drasanix.netbean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 专业目录: 门类 - 专业类(level3, 可展开) - 专业
 */
public class SpecialListBean implements Serializable {

    public List<SpecialListBeanInner> specialList;

    public static class SpecialListBeanInner implements Serializable {
        public String level2Name;
        public boolean checked;
        public List<Level3ListBean> level3List;

        /**
         * A title row (item type 0) whose sub items are its infoList.
         */
        public static class Level3ListBean extends AbstractExpandableItem<Level3ListBean.InfoListBean> implements MultiItemEntity, Serializable {
            public String level3Name;
            public List<InfoListBean> infoList;

            @Override
            public int getItemType() {
                return 0;
            }

            @Override
            public int getLevel() {
                // Level 0 puts the title rows at the top of the expansion, while the leaves are
                // plain MultiItemEntity rows and are not expandable.
                return 0;
            }

            /**
             * A leaf row (item type 1).
             */
            public static class InfoListBean implements MultiItemEntity, Serializable {
                /**
                 * specialId exists only on the leaves; the level-2 and level-3 entries carry names
                 * only.
                 */
                public int specialId;
                public String name;

                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }
    }
}
