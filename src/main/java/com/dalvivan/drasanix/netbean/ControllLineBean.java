/*
 * Data for a two-level expandable list built with BaseRecyclerViewAdapterHelper. Each
 * BatcheListsBean is a top-level header row for one year. Its BatchesBean children are the rows
 * shown when that header expands, and each child holds a list of score and course pairs.
 */
package com.dalvivan.drasanix.netbean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ControllLineBean implements Serializable {


    public List<BatcheListsBean> batcheLists;

    /**
     * AbstractExpandableItem gives each year item its expanded state and sub-item list. The
     * batches list filled from JSON is a separate field, so the batches must be passed to
     * setSubItems before the adapter has any children to expand.
     */
    public static class BatcheListsBean extends AbstractExpandableItem<BatcheListsBean.BatchesBean> implements MultiItemEntity, java.io.Serializable {
        /**
         * year : 2018
         * batches : [{"batch":"本科","courseList":[{"score":"458","course":"历史文科"},{"score":"441","course":"历史理科"},{"score":"522","course":"物理文科"},{"score":"463","course":"物理理科"}]},{"batch":"专科","courseList":[{"score":"447","course":"历史文科"},{"score":"422","course":"历史理科"},{"score":"334","course":"物理文科"},{"score":"227","course":"物理理科"}]}]
         */

        public int year;
        public List<BatchesBean> batches;

        @Override
        public int getItemType() {
            // Year headers report type 1 and batch rows report type 2. These numbers must match
            // the layouts registered on the adapter for those types.
            return 1;
        }

        @Override
        public int getLevel() {
            // Level 0 marks this item as the top of the expandable hierarchy; the adapter reads it
            // when expanding and collapsing rows.
            return 0;
        }

        @Override
        public void setSubItems(List<BatchesBean> subItems) {
            super.setSubItems(subItems);
        }

        public static class BatchesBean implements MultiItemEntity, java.io.Serializable {
            /**
             * batch : 本科
             * courseList : [{"score":"458","course":"历史文科"},{"score":"441","course":"历史理科"},{"score":"522","course":"物理文科"},{"score":"463","course":"物理理科"}]
             */

            public String batch;
            public List<CourseListBean> courseList;

            @Override
            public int getItemType() {
                return 2;
            }

            public static class CourseListBean implements Serializable {
                /**
                 * score : 458
                 * course : 历史文科
                 */

                public String score;
                public String course;
            }
        }
    }
}
