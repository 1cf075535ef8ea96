/*
 * Binds score-band rows, each with its key text and a vertical list of schools built as one
 * TextView per school. Items that are not RankListBean are left unbound. Every bind records the
 * holder's position in adapterPosition, and getItemId returns that stored value.
 */
package com.dalvivan.drasanix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.SpecailRankScore;

import java.util.List;

public class SpecialRankScoreAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Written at the start of every convert, so it holds the position of the most recently bound
     * holder.
     */
    public int adapterPosition;

    public SpecialRankScoreAdapter(List<T> data) {
        super(R.layout.item_special_rank_score_layout, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, T item) {
        adapterPosition = helper.getAdapterPosition();
        //分数段和位次
        if (item instanceof SpecailRankScore.RankListBean) {
            SpecailRankScore.RankListBean itemRank = (SpecailRankScore.RankListBean) item;
            helper.setText(R.id.item_rank_score_result, itemRank.key);
            LinearLayout llSchool = helper.getView(R.id.item_rank_score_school_ll);
            //填充数据之前,清除旧数据
            llSchool.removeAllViews();
            // Each school reads enrollment code, a space, then name; code 10001 and name X show as
            // "10001 X".
            for (SpecailRankScore.RankListBean.SchoolsBean specialItmSchool : itemRank.schools) {
                TextView tvSchool = new TextView(mContext);
                LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tvSchool.setLayoutParams(linearParams);
                tvSchool.setText(specialItmSchool.codeEnroll + " " + specialItmSchool.name);
                tvSchool.setTextSize(14);
                tvSchool.setTextColor(mContext.getResources().getColor(R.color.color_252525));
                llSchool.addView(tvSchool);
            }
        }
    }

    //返回最近一次绑定的位置
    @Override
    public final long getItemId(int position) {
        // The position argument is not read.
        return adapterPosition;
    }
}
