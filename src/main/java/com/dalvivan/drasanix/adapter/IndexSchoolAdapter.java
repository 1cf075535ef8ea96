/*
 * Renders school rows for two bean types in one layout. IndexRepBean.SchoolRecsBean recommendation
 * rows show the name, up to four tags and a round icon, and keep the description and checkbox
 * hidden. GetShcoolBean.SchoolListBean rows also show a description line and a checkbox. The
 * checkbox background follows the bean's checked flag, and the public checkedVisible field
 * controls whether the checkbox is visible. In both cases the row click opens SchoolDetailActivity
 * with schoolId and schoolName, and taps on the checkbox are reported through the adapter's
 * child-click listener.
 */
package com.dalvivan.drasanix.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SchoolDetailActivity;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.IndexRepBean;

import java.util.List;

import app.util.DebouncedClickListener;

/**
 * 首页学校介绍
 */

public class IndexSchoolAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * 是否显示勾选框
     */
    public boolean checkedVisible;

    /**
     * 布局
     *
     * @param date 数据
     */
    public IndexSchoolAdapter(List<T> date) {
        // Both school types use this one layout, so every view that one type hides must be reset
        // when the other type binds.
        super(R.layout.item_index_school_layout, date);
    }

    @Override
    public final void convert(final BaseViewHolder helper, T item) {

        if (item instanceof IndexRepBean.SchoolRecsBean) {
            IndexRepBean.SchoolRecsBean schoolRecsBean = (IndexRepBean.SchoolRecsBean) item;
            helper.setText(R.id.item_index_school_name, schoolRecsBean.name);
            // In BaseViewHolder, setGone with false sets GONE, so recommendation rows drop the
            // description line completely. List rows turn it back on below.
            helper.setGone(R.id.item_index_school_des, false);
            // Nor do they have a checkbox, which a recycled list-school row may still show.
            helper.setVisible(R.id.item_index_school_checked, false);

            // Only a flag equal to 1 produces tag text. Any other value gives "", which hides the
            // tag. For example, is985=1 and is211=0 shows the tag "985" and removes the tag "211".
            String tag1 = schoolRecsBean.is985 == 1 ? "985" : "";
            String tag2 = schoolRecsBean.is211 == 1 ? "211" : "";

            // Here setGone(id, true) means visible. Because isEmpty counts null as empty, a null
            // dualClassName or typeName removes that tag.
            helper.setGone(R.id.item_tag1, !TextUtils.isEmpty(tag1));
            helper.setGone(R.id.item_tag2, !TextUtils.isEmpty(tag2));
            helper.setGone(R.id.item_tag3, !TextUtils.isEmpty(schoolRecsBean.dualClassName));
            helper.setGone(R.id.item_tag4, !TextUtils.isEmpty(schoolRecsBean.typeName));

            helper.setText(R.id.item_tag1, tag1);
            helper.setText(R.id.item_tag2, tag2);
            helper.setText(R.id.item_tag3, schoolRecsBean.dualClassName);
            helper.setText(R.id.item_tag4, schoolRecsBean.typeName);

            ImageView imageView = helper.getView(R.id.item_index_school_icon);
            // CircleCrop makes the icon round. If loading fails, mine_logo is shown instead.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(mContext).load(schoolRecsBean.iconUrl).apply(options).error(R.drawable.mine_logo).into(imageView);
            helper.setOnClickListener(R.id.item_index_school_ll, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Intent intent = new Intent(mContext, SchoolDetailActivity.class);
                    // The extras are read from the captured item when clicked, under the keys
                    // "schoolId" and "schoolName".
                    intent.putExtra("schoolId", ((IndexRepBean.SchoolRecsBean) item).schoolId);
                    intent.putExtra("schoolName", ((IndexRepBean.SchoolRecsBean) item).name);
                    mContext.startActivity(intent);
                }
            });

        } else if (item instanceof GetShcoolBean.SchoolListBean) {
            GetShcoolBean.SchoolListBean schoolListBean = (GetShcoolBean.SchoolListBean) item;
            helper.setText(R.id.item_index_school_name, schoolListBean.name);
            // Java concatenation prints a null field as "null". For example, fields A, B and C
            // give "A | B | C".
            helper.setText(R.id.item_index_school_des, schoolListBean.typeName + " | " + schoolListBean.natureName + " | " + schoolListBean.belong);
            helper.setGone(R.id.item_index_school_des, true);

            // List tags end with " | ". With both flags equal to 1, the tags read "985 | " and
            // then "211 | ", followed by the dual-class and type tags.
            String tag1 = schoolListBean.is985 == 1 ? "985 | " : "";
            String tag2 = schoolListBean.is211 == 1 ? "211 | " : "";

            helper.setGone(R.id.item_tag1, !TextUtils.isEmpty(tag1));
            helper.setGone(R.id.item_tag2, !TextUtils.isEmpty(tag2));
            helper.setGone(R.id.item_tag3, !TextUtils.isEmpty(schoolListBean.dualClassName));
            helper.setGone(R.id.item_tag4, !TextUtils.isEmpty(schoolListBean.typeName));

            helper.setText(R.id.item_tag1, tag1);
            helper.setText(R.id.item_tag2, tag2);
            helper.setText(R.id.item_tag3, schoolListBean.dualClassName);
            helper.setText(R.id.item_tag4, schoolListBean.typeName);
            ImageView imageView = helper.getView(R.id.item_index_school_icon);
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(mContext).load(schoolListBean.iconUrl).apply(options).error(R.drawable.mine_logo).into(imageView);
            // The background is set on every bind, so a recycled row always shows the current
            // checked state.
            if (schoolListBean.checked) {
                helper.setBackgroundRes(R.id.item_index_school_checked, R.drawable.check_ed);
            } else {
                helper.setBackgroundRes(R.id.item_index_school_checked, R.drawable.check_default);
            }
            helper.setOnClickListener(R.id.item_index_school_ll, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Intent intent = new Intent(mContext, SchoolDetailActivity.class);
                    intent.putExtra("schoolId", ((GetShcoolBean.SchoolListBean) item).schoolId);
                    intent.putExtra("schoolName", ((GetShcoolBean.SchoolListBean) item).name);
                    mContext.startActivity(intent);
                }
            });
            // List schools show or hide the checkbox following checkedVisible.
            helper.setVisible(R.id.item_index_school_checked, checkedVisible);
        }
        // This runs for both bean types. A child click on the checkbox goes to the adapter's
        // item-child click listener, which can toggle the bean's checked flag.
        helper.addOnClickListener(R.id.item_index_school_checked);

    }

}
