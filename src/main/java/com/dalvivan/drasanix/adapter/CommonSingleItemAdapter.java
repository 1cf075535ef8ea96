/*
 * Binds one RecyclerView row for many response bean types, choosing what to fill by the item's
 * runtime type. convert tests the item against each bean type in turn and runs the first branch
 * that matches; an item of no listed type binds nothing. Each branch finds views by fixed ids, so
 * the layout given to the constructor must hold the ids that its items' branch uses. Rows that
 * open another screen get a click listener that builds an Intent from the bound item's fields. The
 * public compactMode flag is read at bind time, and only by the CheckWrapper branch.
 */
package com.dalvivan.drasanix.adapter;

import text.TextBuilder;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DebouncedClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.ArticalDetailNetActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySchoolSpecialResultActivity;
import com.dalvivan.drasanix.act.SchoolDetailActivity;
import com.dalvivan.drasanix.act.SearchSpecailDetailActivity;
import com.dalvivan.drasanix.netbean.ChargeListResp;
import com.dalvivan.drasanix.netbean.CheckWrapper;
import com.dalvivan.drasanix.netbean.CollectionBean;
import com.dalvivan.drasanix.netbean.DrasanixSeleResult;
import com.dalvivan.drasanix.netbean.DrasanixShoolSearchSpecialBean;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.HistoryLuquBean;
import com.dalvivan.drasanix.netbean.LuquEnroll;
import com.dalvivan.drasanix.netbean.NewDrasanixSelectBySpecialBean;
import com.dalvivan.drasanix.netbean.NotificationMsgRepBean;
import com.dalvivan.drasanix.netbean.SchoolDetailBean;
import com.dalvivan.drasanix.netbean.SchoolDetailSpecial;
import com.dalvivan.drasanix.netbean.SchoolPKResult;
import com.dalvivan.drasanix.netbean.SchoolRankBean;
import com.dalvivan.drasanix.netbean.SchoolRankSearchBean;
import com.dalvivan.drasanix.netbean.SchoolResultBean;
import com.dalvivan.drasanix.netbean.SelectSpecialByScore;
import com.dalvivan.drasanix.netbean.SpecialJob;
import com.dalvivan.drasanix.wiget.CircularProgressView;

import java.util.List;


import screen.ScreenUtils;

/**
 * Adapter that binds several item types, each handled via instanceof checks.
 */
public class CommonSingleItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    // Chooses the smaller bottom margin and title background for CheckWrapper items
    public boolean compactMode = true;

    /**
     * All rows share the one layoutResId, so a list should only hold items whose branch uses views
     * found in that layout; the data list goes to BaseQuickAdapter as the list whose items convert
     * is called with.
     */
    public CommonSingleItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Called for each row being bound, including rows reused from an earlier item, so any value a
     * branch leaves unset keeps whatever the previous item put there. The branches form one
     * if-else chain, so if an item were an instance of two tested types, the branch placed first
     * would win.
     */
    @Override
    public final void convert(BaseViewHolder holder, T item) {

        // ==================== School Items ====================
        if (item instanceof HistoryLuquBean.SchoolListBean) {
            holder.setText(R.id.item_index_school_name, ((HistoryLuquBean.SchoolListBean) item).name);
            holder.setText(R.id.item_luqu_class, ((HistoryLuquBean.SchoolListBean) item).typeName);
            holder.setText(R.id.item_luqu_pici, ((HistoryLuquBean.SchoolListBean) item).levelName);
            // Each year line has its own try. If scoreList is null or has fewer entries, the
            // failing line is cleared and the other lines still bind.
            try {
                // Formats history_luqu_year with the first score entry's year and min. With a
                // scoreList of one entry, get(0) succeeds here and get(1) below throws
                // IndexOutOfBoundsException, which leaves the second year line empty.
                holder.setText(R.id.item_luqu_year1, mContext.getString(R.string.history_luqu_year,
                        ((HistoryLuquBean.SchoolListBean) item).scoreList.get(0).year,
                        ((HistoryLuquBean.SchoolListBean) item).scoreList.get(0).min));
            } catch (Exception e) { e.printStackTrace(); holder.setText(R.id.item_luqu_year1, ""); }
            try {
                holder.setText(R.id.item_luqu_year2, mContext.getString(R.string.history_luqu_year,
                        ((HistoryLuquBean.SchoolListBean) item).scoreList.get(1).year,
                        ((HistoryLuquBean.SchoolListBean) item).scoreList.get(1).min));
            } catch (Exception e) { e.printStackTrace(); holder.setText(R.id.item_luqu_year2, ""); }
            // The icon is drawn circle-cropped through Glide, with mine_logo shown if the load
            // fails.
            Glide.with(mContext).load(((HistoryLuquBean.SchoolListBean) item).iconUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.mine_logo).into((ImageView) holder.getView(R.id.item_index_school_icon));
            // A new listener is set on every bind and replaces the one from the row's previous
            // item, so a click opens the detail screen of the item bound last.
            // SchoolDetailActivity gets schoolId and schoolName as extras, the same two keys every
            // branch that opens it uses.
            holder.setOnClickListener(R.id.school_item_container, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent i = new Intent(mContext, SchoolDetailActivity.class);
                    i.putExtra("schoolId", ((HistoryLuquBean.SchoolListBean) item).schoolId);
                    i.putExtra("schoolName", ((HistoryLuquBean.SchoolListBean) item).name);
                    mContext.startActivity(i);
                }
            });

        } else if (item instanceof SchoolRankBean.SchoolListBean) {
            // The rank number comes from the row's position, not from the item: position 0 shows
            // "1", position 9 shows "10". It is read at bind time, so rows that are not rebound
            // after inserts or removals keep their old numbers.
            holder.setText(R.id.item_index_school_rank, String.valueOf(holder.getAdapterPosition() + 1));
            holder.setText(R.id.item_index_school_name, ((SchoolRankBean.SchoolListBean) item).name);
            Glide.with(mContext).load(((SchoolRankBean.SchoolListBean) item).iconUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.mine_logo).into((ImageView) holder.getView(R.id.item_index_school_icon));
            holder.setOnClickListener(R.id.item_index_school_ll, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent i = new Intent(mContext, SchoolDetailActivity.class);
                    i.putExtra("schoolId", ((SchoolRankBean.SchoolListBean) item).schoolId);
                    i.putExtra("schoolName", ((SchoolRankBean.SchoolListBean) item).name);
                    mContext.startActivity(i);
                }
            });
            // Joined as type | nature | belong; a null field is concatenated as the text "null".
            holder.setText(R.id.item_index_school_name_des, ((SchoolRankBean.SchoolListBean) item).typeName + " | " +
                    ((SchoolRankBean.SchoolListBean) item).natureName + " | " +
                    ((SchoolRankBean.SchoolListBean) item).belong);
            // A flag of exactly 1 gives the tag text; any other value gives an empty string, so
            // setGone hides that tag. Tags 3 and 4 are hidden when their text is null or empty,
            // because TextUtils.isEmpty treats both as empty.
            String t985 = ((SchoolRankBean.SchoolListBean) item).is985 == 1 ? "985" : "";
            holder.setGone(R.id.item_tag1, !TextUtils.isEmpty(t985));
            String t211 = ((SchoolRankBean.SchoolListBean) item).is211 == 1 ? "211" : "";
            holder.setGone(R.id.item_tag2, !TextUtils.isEmpty(t211));
            holder.setGone(R.id.item_tag3, !TextUtils.isEmpty(((SchoolRankBean.SchoolListBean) item).dualClassName));
            holder.setGone(R.id.item_tag4, !TextUtils.isEmpty(((SchoolRankBean.SchoolListBean) item).typeName));
            holder.setText(R.id.item_tag1, t985);
            holder.setText(R.id.item_tag2, t211);
            holder.setText(R.id.item_tag3, ((SchoolRankBean.SchoolListBean) item).dualClassName);
            holder.setText(R.id.item_tag4, ((SchoolRankBean.SchoolListBean) item).typeName);

        } else if (item instanceof SchoolRankSearchBean.SchoolListBean) {
            holder.setText(R.id.item_index_school_name, ((SchoolRankSearchBean.SchoolListBean) item).name);
            Glide.with(mContext).load(((SchoolRankSearchBean.SchoolListBean) item).iconUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.mine_logo).into((ImageView) holder.getView(R.id.item_index_school_icon));
            // The rank strip is shown and then cleared: the holder may be recycled, and without
            // removeAllViews the previous item's chips would stay and the new ones would be
            // appended after them. rankList must not be null, since the for-each loop dereferences
            // it.
            holder.setVisible(R.id.school_rank_rank_ll, true);
            ((LinearLayout) holder.getView(R.id.school_rank_rank_ll)).removeAllViews();
            for (SchoolRankSearchBean.SchoolListBean.RankListBean rl : ((SchoolRankSearchBean.SchoolListBean) item).rankList) {
                // Each rank becomes a chip built in code: rank over title on two lines, 10sp text,
                // 5dp padding on every side and a 5dp gap to its right, on the checked shape
                // background with color_66A7FF text.
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = ScreenUtils.dp2px(5);
                textView.setPadding(ScreenUtils.dp2px(5), ScreenUtils.dp2px(5), ScreenUtils.dp2px(5), ScreenUtils.dp2px(5));
                textView.setLayoutParams(layoutParams);
                textView.setText(rl.rank + "\n" + rl.title);
                textView.setTextSize(10);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shape_multicheck_8_checked);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_66A7FF));
                ((LinearLayout) holder.getView(R.id.school_rank_rank_ll)).addView(textView);
            }
            // The description goes to item_index_school_des here, and the 985, 211, dual-class and
            // type tags follow the same hide-when-empty rule as the ranked branch above.
            holder.setText(R.id.item_index_school_des, ((SchoolRankSearchBean.SchoolListBean) item).typeName + " | " +
                    ((SchoolRankSearchBean.SchoolListBean) item).natureName + " | " +
                    ((SchoolRankSearchBean.SchoolListBean) item).belong);
            String t985 = ((SchoolRankSearchBean.SchoolListBean) item).is985 == 1 ? "985" : "";
            holder.setGone(R.id.item_tag1, !TextUtils.isEmpty(t985));
            String t211 = ((SchoolRankSearchBean.SchoolListBean) item).is211 == 1 ? "211" : "";
            holder.setGone(R.id.item_tag2, !TextUtils.isEmpty(t211));
            holder.setGone(R.id.item_tag3, !TextUtils.isEmpty(((SchoolRankSearchBean.SchoolListBean) item).dualClassName));
            holder.setGone(R.id.item_tag4, !TextUtils.isEmpty(((SchoolRankSearchBean.SchoolListBean) item).typeName));
            holder.setText(R.id.item_tag1, t985);
            holder.setText(R.id.item_tag2, t211);
            holder.setText(R.id.item_tag3, ((SchoolRankSearchBean.SchoolListBean) item).dualClassName);
            holder.setText(R.id.item_tag4, ((SchoolRankSearchBean.SchoolListBean) item).typeName);

        } else if (item instanceof SchoolResultBean.SchoolListBean) {
            holder.setText(R.id.item_index_school_name, ((SchoolResultBean.SchoolListBean) item).name);
            // Location is shown as province·city, then nature and belong separated by " | ".
            holder.setText(R.id.item_index_school_detail_des, ((SchoolResultBean.SchoolListBean) item).provinceName +
                    "·" + ((SchoolResultBean.SchoolListBean) item).cityName +
                    " | " + ((SchoolResultBean.SchoolListBean) item).natureName +
                    " | " + ((SchoolResultBean.SchoolListBean) item).belong);
            holder.setText(R.id.detail_special_rank, ((SchoolResultBean.SchoolListBean) item).ranking);
            holder.setText(R.id.detail_special_comment, ((SchoolResultBean.SchoolListBean) item).xueke);
            Glide.with(mContext).load(((SchoolResultBean.SchoolListBean) item).iconUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.mine_logo).into((ImageView) holder.getView(R.id.item_index_school_icon));
            holder.setOnClickListener(R.id.item_index_school_ll, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent i = new Intent(mContext, SchoolDetailActivity.class);
                    i.putExtra("schoolId", ((SchoolResultBean.SchoolListBean) item).schoolId);
                    i.putExtra("schoolName", ((SchoolResultBean.SchoolListBean) item).name);
                    mContext.startActivity(i);
                }
            });

        // ==================== Special/Progress Items ====================
        } else if (item instanceof SpecialJob.TradeListBean) {
            // Title, bar and percentage label are all bound from name and rate.
            holder.setText(R.id.common_progress_title, ((SpecialJob.TradeListBean) item).name);
            // rate is a percentage string: "45.6%" loses its "%", parses to 45.6 and is truncated
            // to 45 for the bar. A null or non-numeric rate is caught, and the bar keeps the
            // progress it already had, which on a recycled row is the previous item's.
            try {
                ((ProgressBar) holder.getView(R.id.common_seek_bar)).setProgress(
                        (int) Double.parseDouble(((SpecialJob.TradeListBean) item).rate.replace("%", "")));
            } catch (Exception e) { e.printStackTrace(); }
            // Every "%" is stripped and exactly one appended, so "45.6%" and "45.6" both show
            // "45.6%"; String.valueOf makes a null rate show "null%" instead of throwing.
            holder.setText(R.id.common_progress_num, String.valueOf(((SpecialJob.TradeListBean) item).rate).replace("%", "") + "%");

        } else if (item instanceof SpecialJob.AreaListBean) {
            // Bound exactly like the trade entries above, from the area entry's name and rate.
            holder.setText(R.id.common_progress_title, ((SpecialJob.AreaListBean) item).name);
            try {
                ((ProgressBar) holder.getView(R.id.common_seek_bar)).setProgress((int) Double.parseDouble(
                        ((SpecialJob.AreaListBean) item).rate.replace("%", "")));
            } catch (Exception e) { e.printStackTrace(); }
            holder.setText(R.id.common_progress_num, String.valueOf(((SpecialJob.AreaListBean) item).rate).replace("%", "") + "%");

        // ==================== Selection Items ====================
        } else if (item instanceof NewDrasanixSelectBySpecialBean.SpecialListBean) {
            // Only the title text is bound for this type.
            holder.setText(R.id.item_single_shape_title, ((NewDrasanixSelectBySpecialBean.SpecialListBean) item).name);

        } else if (item instanceof DrasanixSeleResult.SpecialSchoolListBean) {
            // The whole card opens SchoolDetailActivity with this school's id and name.
            holder.setOnClickListener(R.id.item_index_school_ll, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent i = new Intent(mContext, SchoolDetailActivity.class);
                    i.putExtra("schoolId", ((DrasanixSeleResult.SpecialSchoolListBean) item).schoolId);
                    i.putExtra("schoolName", ((DrasanixSeleResult.SpecialSchoolListBean) item).name);
                    mContext.startActivity(i);
                }
            });
            // item_index_keyword and item_index_school_name both show the school name.
            holder.setText(R.id.item_index_keyword, ((DrasanixSeleResult.SpecialSchoolListBean) item).name);
            // Html.fromHtml renders the fixed label in the default color and the subject value in
            // #66A7FF; a null subject is concatenated as "null".
            holder.setText(R.id.item_index_2xuan1, Html.fromHtml("2选1: <font color='#66A7FF' >" +
                    ((DrasanixSeleResult.SpecialSchoolListBean) item).firstSub + "</font>"));
            holder.setText(R.id.item_index_4xuan2, Html.fromHtml("4选2: <font color='#66A7FF' >" +
                    ((DrasanixSeleResult.SpecialSchoolListBean) item).toSub + "</font>"));
            holder.setText(R.id.item_index_school_name, ((DrasanixSeleResult.SpecialSchoolListBean) item).name);
            Glide.with(mContext).load(((DrasanixSeleResult.SpecialSchoolListBean) item).iconUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.mine_logo).into((ImageView) holder.getView(R.id.item_index_school_icon));
            holder.setText(R.id.item_index_school_name_des, ((DrasanixSeleResult.SpecialSchoolListBean) item).provinceName +
                    "·" + ((DrasanixSeleResult.SpecialSchoolListBean) item).cityName +
                    " | " + ((DrasanixSeleResult.SpecialSchoolListBean) item).natureName +
                    " | " + ((DrasanixSeleResult.SpecialSchoolListBean) item).belong);
            // Each flag prefix carries its own trailing " | ", so an unset flag (any value but 1)
            // adds an empty string instead of a dangling separator before dualClassName and
            // typeName.
            String t985s = ((DrasanixSeleResult.SpecialSchoolListBean) item).is985 == 1 ? "985 | " : "";
            String t211s = ((DrasanixSeleResult.SpecialSchoolListBean) item).is211 == 1 ? "211 | " : "";
            holder.setText(R.id.item_index_school_name_des2,
                    TextBuilder.newBuilder(t985s, t211s)
                            .append(((DrasanixSeleResult.SpecialSchoolListBean) item).dualClassName)
                            .append(" | ").append(((DrasanixSeleResult.SpecialSchoolListBean) item).typeName).toString());

        } else if (item instanceof DrasanixShoolSearchSpecialBean.SpecialListBean) {
            // The major name fills both the keyword line and item_school_special_des, the
            // description that a click on the row expands or collapses.
            holder.setText(R.id.item_index_keyword, ((DrasanixShoolSearchSpecialBean.SpecialListBean) item).spname);
            holder.setText(R.id.item_index_kemu, ((DrasanixShoolSearchSpecialBean.SpecialListBean) item).levelName);
            holder.setText(R.id.item_school_special_des, ((DrasanixShoolSearchSpecialBean.SpecialListBean) item).spname);
            holder.setText(R.id.item_index_2xuan1, Html.fromHtml("首选: <font color='#66A7FF' >" +
                    ((DrasanixShoolSearchSpecialBean.SpecialListBean) item).firstSub + "</font>"));
            holder.setText(R.id.item_index_4xuan2, Html.fromHtml("再选: <font color='#66A7FF' >" +
                    ((DrasanixShoolSearchSpecialBean.SpecialListBean) item).toSub + "</font>"));
            // SpecialDescToggleListener keeps the holder and flips this row's description and
            // arrow. The expanded state lives only in the view's visibility, not in the item, so
            // nothing here resets it when the holder is rebound to another item.
            holder.setOnClickListener(R.id.item_index_school_ll, new SpecialDescToggleListener(holder));

        // ==================== School Detail Items ====================
        } else if (item instanceof SchoolDetailBean.RankListBean) {
            // Rank and title go into the two right_filter views; no click is attached for this
            // type.
            holder.setText(R.id.right_filter_title, ((SchoolDetailBean.RankListBean) item).rank);
            holder.setText(R.id.right_filter_content, ((SchoolDetailBean.RankListBean) item).title);

        } else if (item instanceof SchoolDetailBean.NewsListBean) {
            holder.setText(R.id.right_filter_title, ((SchoolDetailBean.NewsListBean) item).title);
            // Only the title text is clickable; it opens ArticalDetailNetActivity with the news
            // item's newsId.
            holder.setOnClickListener(R.id.right_filter_title, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent i2 = new Intent(mContext, ArticalDetailNetActivity.class);
                    i2.putExtra("newsId", ((SchoolDetailBean.NewsListBean) item).newsId);
                    mContext.startActivity(i2);
                }
            });

        } else if (item instanceof SchoolDetailBean.SpecialListBeanX) {
            holder.setText(R.id.right_filter_title, ((SchoolDetailBean.SpecialListBeanX) item).specialName);
            holder.setText(R.id.right_filter_jibie, ((SchoolDetailBean.SpecialListBeanX) item).tag);
            // Clicking the major name opens SearchSpecailDetailActivity with specialId and
            // specialName.
            holder.setOnClickListener(R.id.right_filter_title, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent i3 = new Intent(mContext, SearchSpecailDetailActivity.class);
                    i3.putExtra("specialId", ((SchoolDetailBean.SpecialListBeanX) item).specialId);
                    i3.putExtra("specialName", ((SchoolDetailBean.SpecialListBeanX) item).specialName);
                    mContext.startActivity(i3);
                }
            });

        } else if (item instanceof SchoolDetailSpecial.Special) {
            // Three table columns, major name, limitYear and levelName, with no click handling.
            holder.setText(R.id.item_table_content1, ((SchoolDetailSpecial.Special) item).specialName);
            holder.setText(R.id.item_table_content2, ((SchoolDetailSpecial.Special) item).limitYear);
            holder.setText(R.id.item_table_content3, ((SchoolDetailSpecial.Special) item).levelName);

        // ==================== Collection Items ====================
        } else if (item instanceof CollectionBean.UserCollect) {
            // Any exception from the image load is caught, so the title and content below are
            // still bound.
            try {
                Glide.with(mContext).load(((CollectionBean.UserCollect) item).img)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.mine_logo).into((ImageView) holder.getView(R.id.item_collection_icon));
            } catch (Exception e) { e.printStackTrace(); }
            holder.setText(R.id.item_collection_title, ((CollectionBean.UserCollect) item).name);
            holder.setText(R.id.item_collection_content, ((CollectionBean.UserCollect) item).tag1);

        // ==================== Charge/Vip Items ====================
        } else if (item instanceof ChargeListResp.RechargeListBean) {
            ((TextView) holder.getView(R.id.tv_item3)).getPaint().setStrikeThruText(true);
            // The strike-through flag set on tv_item3 above stays on that view's paint, so
            // limitIntro appears struck through. Prefixing with "" turns title and money into text
            // whatever their type, with null becoming "null".
            holder.setText(R.id.tv_item, "" + ((ChargeListResp.RechargeListBean) item).title);
            holder.setText(R.id.tv_item2, "" + ((ChargeListResp.RechargeListBean) item).money);
            holder.setText(R.id.tv_item3, ((ChargeListResp.RechargeListBean) item).limitIntro);
            holder.setText(R.id.tv_item4, ((ChargeListResp.RechargeListBean) item).desc);

        // ==================== Luqu Enroll Items ====================
        } else if (item instanceof LuquEnroll.SchoolSginfosBean) {
            // admissionRate is shown as it is, passed through TextBuilder with an empty start; the
            // circle below gets its numeric part.
            holder.setText(R.id.item_luqu_gailu, TextBuilder.newBuilder("").append(((LuquEnroll.SchoolSginfosBean) item).admissionRate).toString());
            holder.setText(R.id.item_luqu_name, "" + ((LuquEnroll.SchoolSginfosBean) item).name);
            // luqu_plan is formatted with year and plan; the leading "" adds nothing to the
            // resulting String.
            holder.setText(R.id.item_luqu_plan, "" +
                    mContext.getResources().getString(R.string.luqu_plan,
                            ((LuquEnroll.SchoolSginfosBean) item).year,
                            ((LuquEnroll.SchoolSginfosBean) item).plan));
            holder.setText(R.id.item_luqu_advise, "" + ((LuquEnroll.SchoolSginfosBean) item).advice);

            try {
                // split("%") keeps the text before the first percent sign: "78.5%" gives "78.5",
                // truncated to 78 for the circle. An empty, null or non-numeric admissionRate
                // throws inside the try, and the circle keeps its earlier progress.
                String[] chances = ((LuquEnroll.SchoolSginfosBean) item).admissionRate.split("%");
                ((CircularProgressView) holder.getView(R.id.circle_progress_view))
                        .setProgress((int) Double.parseDouble(chances[0]));
            } catch (Exception e) { e.printStackTrace(); }

        // ==================== School PK Items ====================
        } else if (item instanceof SchoolPKResult.SchoolPkListBean) {
            // setVisible switches between VISIBLE and INVISIBLE, so a missing 985, 211 or
            // dual-class tag still takes up its space in the row, unlike the setGone calls in the
            // ranked branches.
            holder.setVisible(R.id.item_table_content2tab1, ((SchoolPKResult.SchoolPkListBean) item).is985 == 1);
            holder.setVisible(R.id.item_table_content2tab2, ((SchoolPKResult.SchoolPkListBean) item).is211 == 1);
            holder.setVisible(R.id.item_table_content2tab3, !TextUtils.isEmpty(((SchoolPKResult.SchoolPkListBean) item).dualClassName));
            holder.setText(R.id.item_table_content2tab3, ((SchoolPKResult.SchoolPkListBean) item).dualClassName);
            holder.setText(R.id.item_table_content1, ((SchoolPKResult.SchoolPkListBean) item).name);
            holder.setText(R.id.item_table_content3, ((SchoolPKResult.SchoolPkListBean) item).createDate);
            holder.setText(R.id.item_table_content4, ((SchoolPKResult.SchoolPkListBean) item).typeName);
            // Counts go through String.valueOf so the CharSequence setText is used; BaseViewHolder
            // also has a setText that takes an int string resource id.
            holder.setText(R.id.item_table_content5, String.valueOf(((SchoolPKResult.SchoolPkListBean) item).numDoctor));
            holder.setText(R.id.item_table_content6, String.valueOf(((SchoolPKResult.SchoolPkListBean) item).numMaster));
            holder.setText(R.id.item_table_content7, String.valueOf(((SchoolPKResult.SchoolPkListBean) item).numAcademician));
            holder.setText(R.id.item_table_content8, String.valueOf(((SchoolPKResult.SchoolPkListBean) item).subjectSpecials));
            holder.setText(R.id.item_table_content9, String.valueOf(((SchoolPKResult.SchoolPkListBean) item).featureSpecials));
            holder.setText(R.id.item_table_content10, String.valueOf(((SchoolPKResult.SchoolPkListBean) item).menRate));
            holder.setText(R.id.item_table_content11, String.valueOf(((SchoolPKResult.SchoolPkListBean) item).femaleRate));
            // Both rates get a "%" suffix and area gets its unit character appended; none of these
            // values is formatted further.
            holder.setText(R.id.item_table_content12, ((SchoolPKResult.SchoolPkListBean) item).rate + "%");
            holder.setText(R.id.item_table_content13, ((SchoolPKResult.SchoolPkListBean) item).innerRate + "%");
            holder.setText(R.id.item_table_content14, String.valueOf(((SchoolPKResult.SchoolPkListBean) item).numLab));
            holder.setText(R.id.item_table_content15, ((SchoolPKResult.SchoolPkListBean) item).area + "亩");

        // ==================== CheckWrapper Items ====================
        } else if (item instanceof CheckWrapper) {
            // compactMode is read per bind, so changing it affects only rows bound afterwards.
            // Both modes cast shape_container's layout params to RelativeLayout.LayoutParams, so
            // its parent must be a RelativeLayout. Both also write the bottom margin on every
            // bind, so a recycled row does not keep the other mode's spacing.
            if (compactMode) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.getView(R.id.shape_container).getLayoutParams();
                lp.bottomMargin = ScreenUtils.dp2px(8);
                holder.getView(R.id.shape_container).setLayoutParams(lp);
                holder.setText(R.id.item_single_shape_title, ((CheckWrapper) item).value);
                // Checked items show color_66A7FF text and the checked shape, unchecked ones
                // color_353535 and the default shape; in compact mode the shape goes on the title
                // itself.
                holder.setTextColor(R.id.item_single_shape_title,
                        ((CheckWrapper) item).isChecked
                                ? mContext.getResources().getColor(R.color.color_66A7FF)
                                : mContext.getResources().getColor(R.color.color_353535));
                holder.setBackgroundRes(R.id.item_single_shape_title,
                        ((CheckWrapper) item).isChecked
                                ? R.drawable.shape_multicheck_15_checked
                                : R.drawable.shape_multicheck_15_default);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.getView(R.id.shape_container).getLayoutParams();
                // The roomier mode uses an 18dp bottom margin and puts the checked or default
                // shape on the whole container instead of the title.
                lp.bottomMargin = ScreenUtils.dp2px(18);
                holder.getView(R.id.shape_container).setLayoutParams(lp);
                holder.setText(R.id.item_single_shape_title, ((CheckWrapper) item).value);
                holder.setTextColor(R.id.item_single_shape_title,
                        ((CheckWrapper) item).isChecked
                                ? mContext.getResources().getColor(R.color.color_66A7FF)
                                : mContext.getResources().getColor(R.color.color_353535));
                holder.setBackgroundRes(R.id.shape_container,
                        ((CheckWrapper) item).isChecked
                                ? R.drawable.shape_multicheck_15_checked
                                : R.drawable.shape_multicheck_15_default);
            }

        // ==================== GetShcool Items ====================
        } else if (item instanceof GetShcoolBean.SchoolListBean) {
            // The try decides which layout this list uses. BaseViewHolder.setText dereferences the
            // view it finds, so if the layout has no enrool_name view the call throws, and the
            // catch binds the school card layout instead. A layout with enrool_name and
            // enrool_kemu gets only the name and type.
            try {
                holder.setText(R.id.enrool_name, ((GetShcoolBean.SchoolListBean) item).name);
                holder.setText(R.id.enrool_kemu, ((GetShcoolBean.SchoolListBean) item).typeName);
            } catch (Exception e) {
                e.printStackTrace();
                holder.setText(R.id.item_index_school_name, ((GetShcoolBean.SchoolListBean) item).name);
                Glide.with(mContext).load(((GetShcoolBean.SchoolListBean) item).iconUrl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.mine_logo).into((ImageView) holder.getView(R.id.item_index_school_icon));
                holder.setOnClickListener(R.id.item_index_school_ll, new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // This card opens the school's special result screen, passing only
                        // schoolId.
                        Intent i4 = new Intent(mContext, NewDrasanixSelectBySchoolSpecialResultActivity.class);
                        i4.putExtra("schoolId", ((GetShcoolBean.SchoolListBean) item).schoolId);
                        mContext.startActivity(i4);
                    }
                });
                holder.setText(R.id.item_belong, ((GetShcoolBean.SchoolListBean) item).provinceName +
                        "·" + ((GetShcoolBean.SchoolListBean) item).cityName +
                        " | " + ((GetShcoolBean.SchoolListBean) item).natureName +
                        " | " + ((GetShcoolBean.SchoolListBean) item).belong);
                // Same separator rule as the selection result branch: each flag equal to 1
                // contributes "985 | " or "211 | ".
                String jt985 = "";
                if (((GetShcoolBean.SchoolListBean) item).is985 == 1) jt985 = "985 | ";
                String jt211 = "";
                if (((GetShcoolBean.SchoolListBean) item).is211 == 1) jt211 = "211 | ";
                holder.setText(R.id.item_jiu, TextBuilder.newBuilder(jt985, jt211)
                        .append(((GetShcoolBean.SchoolListBean) item).dualClassName)
                        .append(" | ").append(((GetShcoolBean.SchoolListBean) item).typeName).toString());
            }

        // ==================== Service Items ====================
        } else if (item instanceof NotificationMsgRepBean.FeedbackMsg) {
            // Feedback messages show content, time and an avatar, falling back to
            // service_chat_logo rather than mine_logo when the image fails.
            holder.setText(R.id.service_content, ((NotificationMsgRepBean.FeedbackMsg) item).content);
            holder.setText(R.id.service_time, ((NotificationMsgRepBean.FeedbackMsg) item).time);
            Glide.with(mContext).load(((NotificationMsgRepBean.FeedbackMsg) item).img)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.service_chat_logo).into((ImageView) holder.getView(R.id.service_logo));

        // ==================== Select By Score Items ====================
        } else if (item instanceof SelectSpecialByScore.SchoolListBean) {
            holder.setText(R.id.item_index_school_name, ((SelectSpecialByScore.SchoolListBean) item).name);
            // Both year labels format their string resource with the same year; min and minSection
            // are turned into text by the "" prefix.
            holder.setText(R.id.item_score_lowest_year, mContext.getResources().getString(R.string.select_score_by_score,
                    ((SelectSpecialByScore.SchoolListBean) item).year));
            holder.setText(R.id.item_score_lowest, "" + ((SelectSpecialByScore.SchoolListBean) item).min);
            holder.setText(R.id.item_rank_lowest_year, mContext.getResources().getString(R.string.select_score_by_rank,
                    ((SelectSpecialByScore.SchoolListBean) item).year));
            holder.setText(R.id.item_rank_lowest, "" + ((SelectSpecialByScore.SchoolListBean) item).minSection);
            try {
                Glide.with(mContext).load(((SelectSpecialByScore.SchoolListBean) item).iconUrl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.mine_logo).into((ImageView) holder.getView(R.id.item_index_school_icon));
            } catch (Exception e) { e.printStackTrace(); }
            holder.setOnClickListener(R.id.school_item_container, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent i5 = new Intent(mContext, SchoolDetailActivity.class);
                    i5.putExtra("schoolId", ((SelectSpecialByScore.SchoolListBean) item).schoolId);
                    i5.putExtra("schoolName", ((SelectSpecialByScore.SchoolListBean) item).name);
                    mContext.startActivity(i5);
                }
            });
            // This location line starts at the city, with no province, unlike the other school
            // cards.
            holder.setText(R.id.item_belong, ((SelectSpecialByScore.SchoolListBean) item).cityName +
                    " | " + ((SelectSpecialByScore.SchoolListBean) item).natureName +
                    " | " + ((SelectSpecialByScore.SchoolListBean) item).belong);
            String jt985 = "";
            if (((SelectSpecialByScore.SchoolListBean) item).is985 == 1) jt985 = "985 | ";
            String jt211 = "";
            if (((SelectSpecialByScore.SchoolListBean) item).is211 == 1) jt211 = "211 | ";
            holder.setText(R.id.item_jiu, TextBuilder.newBuilder(jt985, jt211)
                    .append(((SelectSpecialByScore.SchoolListBean) item).dualClassName)
                    .append(" | ").append(((SelectSpecialByScore.SchoolListBean) item).typeName).toString());
        }
    }

    /**
     * The id is the row position itself, so it names a slot and not an item: if items are inserted
     * or moved, the same item gets a different id.
     */
    @Override
    public final long getItemId(int position) { return position; }
}
