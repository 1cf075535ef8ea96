/*
 * Binds rows of a school preview table. Each row shows the school name, an enrollment code line
 * and one pair of TextViews per major. It also shows a one-based row number and up/down move icons
 * that depend on whether the row is first or last. schoolList is read to find the last row. The
 * delete and move buttons are registered as child clicks, so taps go to the adapter's item-child
 * click listener, while the toggle view gets its own ToggleClickListener.
 */
package com.dalvivan.drasanix.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import screen.ScreenUtils;
import app.listener.ToggleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;

import java.util.List;

public class PreviewZhiyuanAdapter extends BaseQuickAdapter<ZhiyuanMoniResponseBean.SchoolListBean, BaseViewHolder> {
    /**
     * Kept from the constructor and read only for its size, to decide which row is last.
     */
    public List<ZhiyuanMoniResponseBean.SchoolListBean> schoolList;

    public PreviewZhiyuanAdapter(List<ZhiyuanMoniResponseBean.SchoolListBean> schoolList) {
        super(R.layout.item_zhiyuan_preview_table_layout, schoolList);
        this.schoolList = schoolList;
    }

    @Override
    public final void convert(BaseViewHolder helper, ZhiyuanMoniResponseBean.SchoolListBean item) {
        helper.setText(R.id.preview_school, item.name);
        // Code line is the formatted enrollment code, seven spaces, then province, nature and type
        // joined by hyphens, e.g. "<code text>       A-B-C".
        helper.setText(R.id.moni_school_code, mContext.getResources().getString(R.string.onekey_recommend_moni_code ,item.codeEnroll) + "       " +
                item.provinceName + "-" + item.natureName + "-" + item.typeName);
        ((LinearLayout) helper.getView(R.id.moni_school_special_ll)).removeAllViews();
        // The container is cleared just before this loop so a recycled holder does not keep the
        // previous school's majors; each major then adds two views, name first and code line
        // second.
        for (ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean specialitem: item.specialList) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(linearParams);
            textView.setText(specialitem.spname);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_252525));
            // Top padding of 12dp and bottom of 6dp space each major name; the code line below it
            // gets no padding.
            textView.setPadding(0, ScreenUtils.dp2px(12.0F), 0, ScreenUtils.dp2px(6.0F));
            ((LinearLayout) helper.getView(R.id.moni_school_special_ll)).addView(textView);

            TextView code=new TextView(mContext);
            code.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The code line formats the major code and its count through a string resource.
            code.setText(mContext.getResources().getString(R.string.special_preview_code,specialitem.spcode,specialitem.num));
            code.setTextSize(12);
            code.setGravity(Gravity.CENTER);
            code.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            ((LinearLayout) helper.getView(R.id.moni_school_special_ll)).addView(code);
        }
        // getAdapterPosition is zero-based, so position 0 shows the number 1.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.preview_num, String.valueOf(position + 1));
        // Only the first row gets the default up icon; every other row gets the enabled one.
        if (position == 0) {
            //上移按钮默认样式
            ((TextView) helper.getView(R.id.preview_up_move)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.up_move_default), null,
                    null, null);
        } else {
            //上移按钮可用样式
            ((TextView) helper.getView(R.id.preview_up_move)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.up_move_enabled), null,
                    null, null);
        }
        // The last row is position size-1; with three schools, position 2 gets the disabled down
        // icon. A one-item list takes both the first-row and last-row branches.
        if (position == schoolList.size() - 1) {
            //下移按钮不可用样式
            ((TextView) helper.getView(R.id.preview_down_move)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.down_move_unenabl), null,
                    null, null);
        } else {
            //下移按钮可用样式
            ((TextView) helper.getView(R.id.preview_down_move)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.down_move_enabled), null,
                    null, null);
        }
        //设置item小红叉的点击事件
        //设置item上下移动的点击事件
        helper.setOnClickListener(R.id.toggle, new ToggleClickListener(helper));
        // These ids are delivered as child clicks of this holder, so the handler set on the
        // adapter decides what delete, up and down do.
        helper.addOnClickListener(R.id.preview_delete);
        helper.addOnClickListener(R.id.preview_up_move);
        helper.addOnClickListener(R.id.preview_down_move);
    }

}
