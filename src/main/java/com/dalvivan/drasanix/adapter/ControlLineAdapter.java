/*
 * Fills a two-type table of batches and course scores. Type 1 rows come from BatcheListsBean: they
 * show the year and the course names of the first batch, then post a DelayedItemUpdate 10 ms later
 * with this adapter, the entity and its position. Rows whose entity is a BatchesBean show the
 * batch number and the scores of its first two courses. Any view type other than 1 or 2 returns
 * without binding.
 */
package com.dalvivan.drasanix.adapter;

import android.os.Handler;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.ControllLineBean;

import java.util.List;

import listener.DelayedItemUpdate;

public class ControlLineAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Each row's view type comes from its MultiItemEntity item type: 1 maps to the title layout
     * and 2 to the content layout.
     */
    public ControlLineAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_table_title_layout);
        addItemType(2, R.layout.item_table_content_layout);
    }


    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        MultiItemEntity itemEntity = (MultiItemEntity) item;

        switch (helper.getItemViewType()) {
            case 1:
                if (itemEntity instanceof ControllLineBean.BatcheListsBean) {
                    ControllLineBean.BatcheListsBean batcheListsBean = (ControllLineBean.BatcheListsBean) itemEntity;
                    // Both course cells are blanked before the lookup below, so a recycled row
                    // never keeps old text when that lookup throws partway through.
                    helper.setText(R.id.table_title, batcheListsBean.year + "");
                    helper.setText(R.id.item_table_content2, "");
                    helper.setText(R.id.item_table_content3, "");
                    try {
                        // If the first batch has fewer than two courses, the exception is caught
                        // here. Any header text not yet set stays blank.
                        helper.setText(R.id.item_table_content2, batcheListsBean.batches.get(0).courseList.get(0).course + "");
                        helper.setText(R.id.item_table_content3, batcheListsBean.batches.get(0).courseList.get(1).course + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int adapterPosition = helper.getAdapterPosition();
                    // A Handler built without a Looper argument uses the current thread's looper,
                    // which is the UI thread where convert runs. The update therefore runs on that
                    // thread about 10 ms after this bind.
                    new Handler().postDelayed(new DelayedItemUpdate(this, itemEntity, adapterPosition), 10);
                }
                break;
            case 2:
                break;
            default:
                return;
        }

        // This block runs after both cases but fills cells only when the entity is a batch. Column
        // 1 gets the batch number and columns 2 and 3 get the scores of its first two courses.
        if (itemEntity instanceof ControllLineBean.BatcheListsBean.BatchesBean) {
            ControllLineBean.BatcheListsBean.BatchesBean bean = (ControllLineBean.BatcheListsBean.BatchesBean) itemEntity;
            helper.setText(R.id.item_table_content1, bean.batch + "");
            helper.setText(R.id.item_table_content2, "");
            // Example: if courseList has one course, column 2 shows its score, get(1) then throws,
            // and column 3 keeps the blank set here.
            helper.setText(R.id.item_table_content3, "");
            try {
                helper.setText(R.id.item_table_content2, bean.courseList.get(0).score + "");
                helper.setText(R.id.item_table_content3, bean.courseList.get(1).score + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
