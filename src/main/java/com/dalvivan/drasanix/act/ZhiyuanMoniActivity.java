/*
 * Runs the mock application-filling screen. It reads filter option lists and the user's score from
 * the launching intent, seeds a shared request bean with that score data, and wires buttons for
 * search, a batch popup, a right-side filter drawer, an AI recommendation screen and a preview.
 * School lists arriving over EventBus at publish are sorted into three buckets by type, and the
 * preview button later copies only the selected majors out of those buckets. The AI screen's
 * result replaces reqBean and triggers a fresh SearchEvent. initView must run before initData,
 * because initData uses the views it finds.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.callback.CallbackDispatcher;
import app.callback.ChoiceCallback;
import app.callback.CommonClickListener;
import app.callback.ClickDispatcher;
import app.callback.ThreeTabPagerAdapter;
import app.callback.ZhiyuanPageChangeListener;
import app.callback.ZhiyuanTabAdapter;

import app.dialog.ConfirmFilterClick;
import app.dialog.FilterPopup;
import app.dialog.MainDialog;
import app.dialog.ResetFilterClick;
import app.dialog.TypeADialog;

import screen.ScreenUtils;

import app.util.DebouncedClickListener;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.RightFilterAdapter;
import com.dalvivan.drasanix.netbean.IndexRepBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;
import com.dalvivan.drasanix.netbean.RightFilterMultableItem;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;
import com.dalvivan.drasanix.tab.TopTabView;

import ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZhiyuanMoniActivity extends BaseActivity {
    public ViewPager viewPager;
    public TopTabView tabView;
    public ZhiyuanTabAdapter tabAdapter;
    public TextView bottomScoreText;

    public EditText keywordEdit;

    /**
     * Tab labels start with a count of 0 for each of the three result groups. They are built when
     * the activity object is created, so GlobleApplication.instance must already exist by then.
     */
    public String[] tabTitles = new String[]{GlobleApplication.instance.getString(R.string.result_num_1, 0),
            GlobleApplication.instance.getString(R.string.result_num_2, 0),
            GlobleApplication.instance.getString(R.string.result_num_3, 0),};

    /**
     * Latest school list for each of the three result types. publish replaces each list wholesale,
     * and the preview button reads all three.
     */
    public ArrayList<ZhiyuanMoniResponseBean.SchoolListBean> type1Schools = new ArrayList<>();
    public ArrayList<ZhiyuanMoniResponseBean.SchoolListBean> type2Schools = new ArrayList<>();
    public ArrayList<ZhiyuanMoniResponseBean.SchoolListBean> type3Schools = new ArrayList<>();

    public IndexRepBean indexRepBean;
    /**
     * Shared request state: initView seeds it from indexRepBean, the filter drawer is handed this
     * same object, and onActivityResult swaps in the copy returned by the AI screen.
     */
    public ZhiyuanMoniReqBean reqBean = new ZhiyuanMoniReqBean();
    public TextView batchText;
    /**
     * Passed to the AI screen as the type extra; nothing in this class changes it from 1.
     */
    public int type = 1;

    public List<OnekeyRecommendRepBean.ChooseConfigsBean> chooseConfigs;
    public List<OnekeyRecommendRepBean.ProvinceListBean> provinceList;
    public List<OnekeyRecommendRepBean.SpecialListBean> specialList;

    public View payCardView;

    @Override
    public void initView(View rootView) {
        // The check avoids registering twice, which EventBus rejects with an exception; onDestroy
        // does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        // These are unchecked casts of serialized extras, and any of them may be null when the
        // caller left it out. The filter drawer then skips the matching section.
        chooseConfigs = (List<OnekeyRecommendRepBean.ChooseConfigsBean>) intent.getSerializableExtra("chooseConfigs");
        provinceList = (List<OnekeyRecommendRepBean.ProvinceListBean>) intent.getSerializableExtra("provinceList");
        specialList = (List<OnekeyRecommendRepBean.SpecialListBean>) intent.getSerializableExtra("specialList");
        indexRepBean = (IndexRepBean) intent.getSerializableExtra("mIndexRepBean");

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabView = (TopTabView) rootView.findViewById(R.id.toptabview);
        keywordEdit = rootView.findViewById(R.id.et_keyword);
        batchText = rootView.findViewById(R.id.moni_pici);

        payCardView = rootView.findViewById(R.id.zhiyuan_card_pay);
        payCardView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(ZhiyuanMoniActivity.this, VipPayActivity.class));
            }
        });

        bottomScoreText = (TextView) rootView.findViewById(R.id.moni_bottom_score);
        // Non-VIP users get a purchase prompt instead of a search. VIP users broadcast the current
        // keyword as a SearchEvent so subscribers can run the query.
        rootView.findViewById(R.id.tv_search).setOnClickListener(new VipPromptListener(this) {
            @Override
            public void onSingleClick(View v) {
                if (GlobleApplication.instance.userDetailInfo.isVip != 1) {
                    MainDialog.Builder builder = new MainDialog.Builder(ZhiyuanMoniActivity.this);
                    builder.leftText = "我想想";
                    builder.leftListener = CommonClickListener.SEARCH_CLICK;
                    builder.confirmText = "去购买";
                    // Inside the anonymous listener, this is the listener object, not the
                    // activity, so the dispatcher receives the listener together with its code.
                    builder.confirmListener = new ClickDispatcher(this, 8);
                    builder.titleText = "使用搜索功能需要购买志愿卡";
                    builder.content = "志愿卡的更多特权功能等你发现";
                    builder.build().show();
                } else {
                    EventBus.getDefault().post(new SearchEvent(keywordEdit.getText().toString()));
                }
            }
        });
        batchText.setOnClickListener(new LevelCallback(this) {
            @Override
            public void onSingleClick(View v) {
                // The popup is anchored below the batch label and reports back through a
                // dispatcher built from this listener.
                new FilterPopup(ZhiyuanMoniActivity.this, new CallbackDispatcher(this, 8)).showAsDropDown(v);
            }
        });
        // Rebuilds the right-side drawer each time it opens and recomputes the checked states from
        // reqBean, so the drawer shows the selection currently stored there.
        rootView.findViewById(R.id.moni_filter).setOnClickListener(new FilterSelectListener(this) {
            @Override
            public void onSingleClick(View v) {
                ZhiyuanMoniActivity activity = ZhiyuanMoniActivity.this;
                ZhiyuanMoniReqBean filterBean = activity.reqBean;
                List<OnekeyRecommendRepBean.ChooseConfigsBean> configs = activity.chooseConfigs;
                List<OnekeyRecommendRepBean.ProvinceListBean> provinces = activity.provinceList;
                ClickDispatcher callback = new ClickDispatcher(this, 9);
                // The dialog is kept in a static field, so TypeADialog.instance only reaches the
                // most recently opened drawer.
                TypeADialog.instance = new TypeADialog(activity);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_right_filter_layout, null);
                RecyclerView filterRecycler = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
                ArrayList<RightFilterMultableItem> filterItems = new ArrayList<>();
                // Rows use type 1 for section headers and type 2 for selectable entries. The
                // province section appears only when provinceList came in with the intent.
                if (provinces != null) {
                    filterItems.add(new RightFilterMultableItem(1, "位置 (多选)"));
                    String provinceCode = filterBean.provinceCode;
                    String provinceName = filterBean.provinceName;
                    String[] codes = new String[0];
                    String[] names = new String[0];
                    // Stored selections are comma-joined. Both strings must be non-empty;
                    // otherwise the loop below never runs and each item keeps the checked state
                    // its constructor gave it.
                    if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(provinceName)) {
                        codes = provinceCode.split(",");
                        names = provinceName.split(",");
                    }
                    for (OnekeyRecommendRepBean.ProvinceListBean province : provinces) {
                        RightFilterMultableItem item = new RightFilterMultableItem(2, true, province);
                        // mark the province as checked when a selected code and name both match it
                        for (String code : codes) {
                            // Codes and names are not paired by index: a province is checked if
                            // its code appears anywhere in codes and its name anywhere in names.
                            // For example, with codes "a,b" and names "x,y", a province with code
                            // b and name x is checked.
                            for (String name : names) {
                                boolean matched = code.equals(province.provinceCode) && name.equals(province.provinceName);
                                // Each inner pass overwrites checked, so the break right after a
                                // match is what keeps it true.
                                item.checked = matched;
                                if (matched) {
                                    break;
                                }
                            }
                            if (item.checked) {
                                break;
                            }
                        }
                        filterItems.add(item);
                    }
                }
                if (configs != null) {
                    String chooseConfigsResult = filterBean.chooseConfigsResult;
                    String[] empty = new String[0];
                    // The isEmpty guard avoids splitting an empty string, which would give one
                    // empty element. Arrays.asList returns a fixed-size list, which is why it is
                    // copied into an ArrayList before more values are added.
                    List resultValues = Arrays.asList(!TextUtils.isEmpty(chooseConfigsResult) ? chooseConfigsResult.split(",")
                            : empty);
                    ArrayList selectedValues = new ArrayList<>(resultValues);
                    // Values already chosen in reqBean's config list are added to the
                    // comma-separated results, so a tag counts as selected if it appears in either
                    // source.
                    for (ZhiyuanMoniReqBean.ChooseConfigsBean config : filterBean.chooseConfigs) {
                        selectedValues.add(config.value);
                    }
                    for (OnekeyRecommendRepBean.ChooseConfigsBean config : configs) {
                        // Each config adds a header row named by its tagName, then one row per tag
                        // carrying the config's property. A config with null tags contributes only
                        // its header.
                        filterItems.add(new RightFilterMultableItem(1, config.tagName));
                        List<String> tags = config.tags;
                        if (tags != null) {
                            for (String tag : tags) {
                                RightFilterMultableItem item = new RightFilterMultableItem(2, tag, config.property);
                                item.checked = selectedValues.contains(tag);
                                filterItems.add(item);
                            }
                        }
                    }
                }
                // Three columns, so the entry rows under each header are laid out as a grid.
                filterRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                RightFilterAdapter filterAdapter = new RightFilterAdapter(filterItems);
                // Reset, confirm and item taps all work on the same row list, and both buttons
                // also get the activity's own reqBean object; confirm additionally receives the
                // dispatcher built above.
                dialogView.findViewById(R.id.right_filter_reset)
                        .setOnClickListener(new ResetFilterClick(filterItems, filterBean, filterAdapter));
                dialogView.findViewById(R.id.right_filter_confirm)
                        .setOnClickListener(new ConfirmFilterClick(filterItems, filterBean, callback));
                filterRecycler.setAdapter(filterAdapter);
                filterAdapter.setOnItemClickListener(new ChoiceCallback(filterItems, filterAdapter));
                TypeADialog.instance.setContentView(dialogView);
                TypeADialog.instance.setCancelable(true);
                // The drawer is docked to the right edge. Its width is the screen width minus
                // 100dp, so a 1080px screen at density 3 gives 780px. It takes the full display
                // height, and the background is dimmed to half.
                TypeADialog.instance.getWindow().getAttributes().gravity = Gravity.RIGHT;
                WindowManager.LayoutParams attributes = TypeADialog.instance.getWindow().getAttributes();
                attributes.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(100.0F);
                attributes.height = GlobleApplication.instance.getResources().getDisplayMetrics().heightPixels;
                attributes.dimAmount = 0.5F;
                TypeADialog.instance.getWindow().setAttributes(attributes);
                TypeADialog.instance.show();
            }
        });

        rootView.findViewById(R.id.moni_zhiyuan_ai).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Hands the filter option lists, the current type and reqBean to the AI screen.
                // Request code 100 is what onActivityResult matches on.
                Intent aiIntent = new Intent(ZhiyuanMoniActivity.this, OnekeyAIActivity.class);
                aiIntent.putExtra("chooseConfigs", (Serializable) chooseConfigs);
                aiIntent.putExtra("provinceList", (Serializable) provinceList);
                aiIntent.putExtra("specialList", (Serializable) specialList);
                aiIntent.putExtra("type", type);
                aiIntent.putExtra("zhiyuanMoniReqBean", reqBean);
                startActivityForResult(aiIntent, 100);
            }
        });
        rootView.findViewById(R.id.moni_zhiyuan_preview).setOnClickListener(new VipNoticeListener(this) {
            @Override
            public void onSingleClick(View v) {
                MineInfoRepBean mineInfoRepBean = GlobleApplication.instance.userDetailInfo;
                // A missing user record is treated like a non-VIP user: the purchase prompt shows
                // and the preview does not open.
                if (mineInfoRepBean == null || mineInfoRepBean.isVip != 1) {
                    MainDialog.Builder builder = new MainDialog.Builder(ZhiyuanMoniActivity.this);
                    builder.leftText = "我想想";
                    builder.leftListener = CommonClickListener.SKILL_CLICK;
                    builder.confirmText = "去购买";
                    builder.confirmListener = new ClickDispatcher(this, 10);
                    builder.titleText = "使用志愿表功能需要购买志愿卡";
                    builder.content = "志愿卡的更多特权功能等你发现";
                    builder.build().show();
                    return;
                }

                Intent intent = new Intent(ZhiyuanMoniActivity.this, PreviewZhiyuanActivity.class);
                // Gathers schools from the three buckets in type order, 1 then 2 then 3.
                ArrayList<ZhiyuanMoniResponseBean.SchoolListBean> schoolList = new ArrayList<>();
                //这里的数据都是全部的  需要把isSelected==1的专业筛选出来
                copySelectedSchools(type1Schools, schoolList);
                copySelectedSchools(type2Schools, schoolList);
                copySelectedSchools(type3Schools, schoolList);
                intent.putExtra("schoolList", schoolList);
                intent.putExtra("mIndexRepBean", indexRepBean);
                startActivity(intent);
            }
        });

        // Seeds reqBean with the user's score, level and subject choices. When the extra is
        // absent, these fields keep their defaults.
        if (indexRepBean != null) {
            reqBean.score = indexRepBean.score;
            reqBean.levelName = indexRepBean.levelName;
            reqBean.firstSubjects = indexRepBean.firstSubjects;
            reqBean.toSubjects = indexRepBean.toSubjects;
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_zhiyuan_moni;
    }

    @Override
    public final void initData() {
        if (indexRepBean != null) {
            try {
                // The bottom bar reads as score, 分, the first subjects, a slash, the second
                // subjects, then the level. For example, 600, A, B and L give "600分 A / B L". Null
                // fields appear as the text null, and any exception is printed instead of stopping
                // setup.
                String score = indexRepBean.score + "分 " + indexRepBean.firstSubjects + " / " + indexRepBean.toSubjects + " " + indexRepBean.levelName;
                bottomScoreText.setText(score);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        setupToolbarWithRightText("志愿模拟填报");
        viewPager.addOnPageChangeListener(new ZhiyuanPageChangeListener(this));

        ThreeTabPagerAdapter adapter = new ThreeTabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        tabAdapter = new ZhiyuanTabAdapter(this);
        // With three tabs, a limit of 3 keeps every page alive while switching tabs instead of
        // recreating it.
        viewPager.setOffscreenPageLimit(3);
        tabView.setViewPager(viewPager);
        tabView.setAdapter(tabAdapter);
    }
    /**
     * GONE removes the pay card along with the layout space it takes up, rather than just hiding
     * it.
     */
    public final void setPayCardVisible(boolean visible) {
        payCardView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 combined with the custom result code 200 is handled, so RESULT_OK
        // and other results are ignored. A non-null returned bean replaces reqBean, and a
        // SearchEvent with the current keyword and a true flag is posted.
        if (requestCode == 100 && resultCode == 200) {
            ZhiyuanMoniReqBean reqBean = (ZhiyuanMoniReqBean) data.getSerializableExtra("zhiyuanMoniReqBean");
            if (reqBean != null) {
                this.reqBean = reqBean;
                EventBus.getDefault().post(new SearchEvent(keywordEdit.getText().toString(), true));
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds trimmed copies: each school becomes a new bean holding its header fields and only the
     * majors whose isSelected is 1, and schools with no selected major are skipped. For example,
     * majors flagged 1, 0, 1 yield a copy with two majors, while flags 0, 0 add nothing. The major
     * objects themselves are added by reference, not copied.
     */
    public final void copySelectedSchools(List<ZhiyuanMoniResponseBean.SchoolListBean> fromList, List<ZhiyuanMoniResponseBean.SchoolListBean> toList) {
        for (ZhiyuanMoniResponseBean.SchoolListBean schoolListBean : fromList) {
            ZhiyuanMoniResponseBean.SchoolListBean bean = new ZhiyuanMoniResponseBean.SchoolListBean();

            bean.schoolId = schoolListBean.schoolId;
            bean.name = schoolListBean.name;
            bean.codeEnroll = schoolListBean.codeEnroll;
            bean.provinceName = schoolListBean.provinceName;
            bean.natureName = schoolListBean.natureName;
            bean.typeName = schoolListBean.typeName;

            ArrayList<ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean> list = new ArrayList<>();
            for (ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean specialBean : schoolListBean.specialList) {
                if (specialBean.isSelected == 1) {
                    list.add(specialBean);
                }
            }
            if (list.size() == 0) continue;
            bean.specialList.addAll(list);
            toList.add(bean);
        }
    }

    /**
     * Click listeners whose callbacks reach this screen: LevelCallback.host for the batch popup,
     * FilterSelectListener.outer for the right filter, VipPromptListener.outer and
     * VipNoticeListener.outer for the buy-card prompts.
     */
    public abstract static class LevelCallback extends DebouncedClickListener {
        public final ZhiyuanMoniActivity host;

        public LevelCallback(ZhiyuanMoniActivity host) {
            this.host = host;
        }
    }

    public abstract static class FilterSelectListener extends DebouncedClickListener {
        public final ZhiyuanMoniActivity outer;

        public FilterSelectListener(ZhiyuanMoniActivity outer) {
            this.outer = outer;
        }
    }

    public abstract static class VipPromptListener extends DebouncedClickListener {
        public final ZhiyuanMoniActivity outer;

        public VipPromptListener(ZhiyuanMoniActivity outer) {
            this.outer = outer;
        }
    }

    public abstract static class VipNoticeListener extends DebouncedClickListener {
        public final ZhiyuanMoniActivity outer;

        public VipNoticeListener(ZhiyuanMoniActivity outer) {
            this.outer = outer;
        }
    }

    /**
     * Size threshold in publish: a list must have more than this many items to be used.
     */
    public static final int defaultValue = 0;

    /**
     * Runs on the main thread for any posted list of schools. The first element's type decides
     * which bucket is replaced, so each list is treated as holding a single type, and an empty
     * list changes nothing. For example, a two-school list whose first school has type 2 clears
     * type2Schools and refills it with both schools.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(List<ZhiyuanMoniResponseBean.SchoolListBean> otherParam) {
        if (otherParam.size() > defaultValue && otherParam.get(0).type == 1) {
            type1Schools.clear();
            type1Schools.addAll(otherParam);
        }
        if (otherParam.size() > defaultValue && otherParam.get(0).type == 2) {
            type2Schools.clear();
            type2Schools.addAll(otherParam);
        }
        if (otherParam.size() > defaultValue && otherParam.get(0).type == 3) {
            type3Schools.clear();
            type3Schools.addAll(otherParam);
        }
    }


}
