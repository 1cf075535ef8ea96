/*
 * Holds job categories, each with an id, a name, a checked flag for selection state and a list of
 * job entries. The entries implement MultiItemEntity, so a BaseRecyclerViewAdapterHelper
 * multi-type adapter can display them.
 */
package com.dalvivan.drasanix.netbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AllJobBean implements Serializable {


    public List<CategoryListBean> categoryList;

    public static class CategoryListBean implements Serializable {


        /**
         * categoryName : 开发、测试、运维类
         * categoryId : 0
         * infoList : [{"infoId":0,"name":"移动端"}]
         */

        public String categoryName;
        public int categoryId;
        public List<InfoListBean> infoList;
        public boolean checked;

        public static class InfoListBean implements Serializable, MultiItemEntity {
            /**
             * infoId : 0
             * name : 移动端
             */

            public int infoId;
            public String name;

            /**
             * Every entry reports view type 0, so the adapter draws all entries with the one
             * layout registered for that type.
             */
            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
