/*
 * Shows universities or majors matched to a subject combination and a score or ranking passed in
 * through the launching Intent. initView binds the list and summary views and wires the edit,
 * year, level, province and filter buttons, and initData uses those bound views, so it relies on
 * initView having run first. initData turns the extras into a summary line and into the shared
 * request, then calls search, which picks one of four NetUserManager queries by type and hands it
 * an observer built with this activity. The pickers and the filter popup read selectData and
 * ignore taps while it is null, and RefreshUserInfo events rewrite the summary line.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChoiceCallback;
import app.callback.ClickDispatcher;
import app.callback.PickerCallbackListener;
import app.callback.SelectByScoreObserver;
import app.callback.SelectSpecialByScoreObserver;
import app.callback.SelectSpecialByScoreObserverAlt;
import app.callback.SelectSpecialSchoolsObserver;

import app.dialog.FilterPopupWindow;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.netbean.SelectSpecialByScore;
import com.dalvivan.drasanix.request.NetUserManager;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q2.PickerOptions;

import s2.OptionsPickerView;

import ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;

import text.TextBuilder;

/** 按分数选择 */
public class XuanKeSelectByScoreActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView resultText;

    /**
     * Replaced in initData by the "first" and "seconds" extras; when an extra is absent the field
     * becomes null, the later reads throw inside their try blocks, and firstSubject or toSubjects
     * stays null.
     */
    public HashSet firstSubjects = new HashSet<>();
    public HashSet secondSubjects = new HashSet<>();
    /**
     * Both fall back to DEFAULT_ZERO when the extra is missing; a score of zero makes the summary
     * show the ranking instead.
     */
    public int score;
    public int ranking;
    /**
     * Source lists for the year, level and province pickers and for the filter popup; every button
     * that reads it ignores taps while it is null.
     */
    public SelectSpecialByScore selectData;
    /**
     * One request object reused by every search call, so fields set on it persist: levelName and
     * sgName from initData, userId, subjects and score, plus ranking for types 3 and 4.
     */
    public CommonReqBean request = new CommonReqBean();

    /**
     * Chooses title and query: 1 and 2 search universities and majors by score, 3 and 4 by
     * ranking; any other value leaves the title unset and makes search send nothing.
     */
    public int type;
    public String levelName;
    public String specialName;

    public ArrayList items = new ArrayList<>();
    public CommonSingleItemAdapter adapter;
    /**
     * firstSubject holds one element of the first-subject set; toSubjects is the second subjects
     * joined with no separator, e.g. a set iterating "B" then "C" gives "BC". Both go into the
     * request and stay null if their sets are missing or empty.
     */
    public String firstSubject;                                       public String toSubjects;
    /**
     * Default for the int extras, and the value that marks the score as absent when the summary is
     * built.
     */
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_xuanke_select_by_score;
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public final boolean needsEventBus() {
        return true;
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        firstSubjects = (HashSet)intent.getSerializableExtra("first");
        secondSubjects = (HashSet)intent.getSerializableExtra("seconds");
        score = intent.getIntExtra("score",DEFAULT_ZERO);
        ranking = intent.getIntExtra("rank",DEFAULT_ZERO);
        type = intent.getIntExtra("type",DEFAULT_ZERO);

        levelName = intent.getStringExtra("mLevelName");
        specialName = intent.getStringExtra("spname");

        if(type==1){
            setupToolbarWithRightText("按分数选大学");
        } else if(type==2){
            setupToolbarWithRightText("按分数选专业");
        } else if(type==3){
            setupToolbarWithRightText("按位次选大学");
        } else if(type==4){
            setupToolbarWithRightText("按位次选专业");
        }

        // first accumulates the display form, the first subject then "+" and each second subject,
        // so {"A"} with {"B","C"} iterated as B then C gives "A+B+C".
        String first = "";
        try {
            // Takes whichever element the HashSet iterator yields first; on an empty set next()
            // throws NoSuchElementException, which is caught, leaving firstSubject null and first
            // empty.
            firstSubject = (String) firstSubjects.iterator().next();
            first = firstSubject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (Object oo : secondSubjects) {
                String sub = (String) oo;
                // The first second subject starts toSubjects and later ones are appended directly,
                // so toSubjects carries no "+" while first does.
                if(TextUtils.isEmpty(toSubjects)){
                    toSubjects = sub;
                } else {
                    toSubjects = toSubjects + sub;
                }
                first = first + "+" + sub;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = "";
        // With score 0 the summary is built from "A+B+C ", the ranking and 位; otherwise from the
        // score and 分, even when a ranking was also passed.
        if (score == DEFAULT_ZERO) {
            result = TextBuilder.build(TextBuilder.build(first, " "), ranking, "位");
        } else {
            result = TextBuilder.build(TextBuilder.build(first, " "), score, "分");
        }
        resultText.setText(result);

        recyclerView.setLayoutManager(new LinearLayoutManager(XuanKeSelectByScoreActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommonSingleItemAdapter(R.layout.item_select_by_score_layout, items);
        recyclerView.setAdapter(adapter);

        // Set once here and kept in the shared request for every later search.
        request.levelName = levelName;
        request.sgName = specialName;

        // Runs the first query only after the adapter and the request's name fields are in place.
        search();
    }

    /**
     * Fills the shared request and sends the query chosen by type; without a network connection,
     * or for a type outside 1 to 4, it sends nothing and shows no message.
     */
    public final void search(){
        if (type == 1) {
            if (NetworkUtil.isNetworkConnected()) {
                // userId is filled only when userInfo is non-null; otherwise the request keeps
                // whatever userId it already held.
                PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
                if(userInfo != null){
                    request.userId = userInfo.userId;
                }
                request.firstSub = firstSubject;
                request.toSub = toSubjects;
                request.score = score;
                NetUserManager.getInstance().searchSchoolByScore(request, new SelectByScoreObserver(this,XuanKeSelectByScoreActivity.this),XuanKeSelectByScoreActivity.this);
            }
        } else if (type == 2) {
            if (NetworkUtil.isNetworkConnected()) {
                PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
                if(userInfo != null){
                    request.userId = userInfo.userId;
                }
                request.firstSub = firstSubject;
                request.toSub = toSubjects;
                request.score = score;
                NetUserManager.getInstance().searchSpecialByScore(request, new SelectSpecialSchoolsObserver(this,XuanKeSelectByScoreActivity.this),XuanKeSelectByScoreActivity.this);
            }
        } else if (type == 3) {
            if (NetworkUtil.isNetworkConnected()) {
                PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
                if(userInfo != null){
                    request.userId = userInfo.userId;
                }
                request.firstSub = firstSubject;
                request.toSub = toSubjects;
                request.score = score;
                // Only the ranking-based types 3 and 4 send ranking; types 1 and 2 leave
                // request.ranking untouched.
                request.ranking = ranking;
                NetUserManager.getInstance().searchSchoolByWeici(request, new SelectSpecialByScoreObserver(this,XuanKeSelectByScoreActivity.this),XuanKeSelectByScoreActivity.this);
            }
        } else if (type == 4) {
            if (NetworkUtil.isNetworkConnected()) {
                PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
                if(userInfo != null){
                    request.userId = userInfo.userId;
                }
                request.firstSub = firstSubject;
                request.toSub = toSubjects;
                request.score = score;
                request.ranking = ranking;
                NetUserManager.getInstance().searchSpecialByWeici(request, new SelectSpecialByScoreObserverAlt(this,XuanKeSelectByScoreActivity.this),XuanKeSelectByScoreActivity.this);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        resultText = rootView.findViewById(R.id.xuanke_result);

        //编辑成绩
        rootView.findViewById(R.id.edit_grade).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens MyGradeActivity to edit the score; nothing in this class reruns search
                // when the user returns.
                startActivity(new Intent(XuanKeSelectByScoreActivity.this,MyGradeActivity.class));
            }
        });

        //年份
        rootView.findViewById(R.id.select_by_1).setOnClickListener(new YearClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                if (selectData != null) {
                    // Here this is the YearClickListener subclass, not the activity, so the
                    // callback reaches the screen through its outer field; the options come from
                    // selectData.yearList.
                    PickerCallbackListener callback = new PickerCallbackListener(this, v, 5);
                    PickerOptions config = new PickerOptions();
                    config.context = XuanKeSelectByScoreActivity.this;
                    config.selectListener = callback;
                    config.title = "选择年份";
                    config.dividerColor = getResources().getColor(R.color.dividerColor);
                    config.textColor = Color.BLACK;
                    config.textSize = 20;
                    OptionsPickerView yearPicker = new OptionsPickerView(config);
                    yearPicker.setPicker(selectData.yearList, null);
                    yearPicker.show();
                }
            }
        });

        //批次
        rootView.findViewById(R.id.select_by_2).setOnClickListener(new LevelClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                if (selectData != null) {
                    // As in the year picker, this is the LevelClickListener, whose activity field
                    // leads back to the screen; the options come from selectData.levelNames.
                    ChoiceCallback callback = new ChoiceCallback(this, v, 20);
                    PickerOptions config = new PickerOptions();
                    config.context = XuanKeSelectByScoreActivity.this;
                    config.selectListener = callback;
                    config.title = "选择批次";
                    config.dividerColor = getResources().getColor(R.color.dividerColor);
                    config.textColor = Color.BLACK;
                    config.textSize = 20;
                    OptionsPickerView yearPicker = new OptionsPickerView(config);
                    yearPicker.setPicker(selectData.levelNames, null);
                    yearPicker.show();
                }
            }
        });

        //省份
        rootView.findViewById(R.id.select_by_3).setOnClickListener(new ProvinceClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                if (selectData != null) {
                    // this is the ProvinceClickListener, which exposes the screen through outer;
                    // the options come from selectData.provinceList.
                    PickerCallbackListener callback = new PickerCallbackListener(this, v, 6);
                    PickerOptions config = new PickerOptions();
                    config.context = XuanKeSelectByScoreActivity.this;
                    config.selectListener = callback;
                    config.title = "选择省份";
                    config.dividerColor = getResources().getColor(R.color.dividerColor);
                    config.textColor = Color.BLACK;
                    config.textSize = 20;
                    OptionsPickerView yearPicker = new OptionsPickerView(config);
                    yearPicker.setPicker(selectData.provinceList, null);
                    yearPicker.show();
                }
            }
        });

        rootView.findViewById(R.id.select_by_4).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (selectData != null) {
                    // The popup receives the whole selectData and is anchored under the tapped
                    // view; this here is a plain DebouncedClickListener, not the activity.
                    FilterPopupWindow filterWindow = new FilterPopupWindow(XuanKeSelectByScoreActivity.this,selectData,new ClickDispatcher(this,7));
                    filterWindow.showAsDropDown(v);
                }
            }
        });
    }

    /**
     * Runs on the main thread, as the annotation requests; it rebuilds the summary from the event,
     * always in the score-with-分 form, and does not rerun search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshUserInfo refreshUserInfo) {
        try {
            // Events without updateUserReqBean leave the summary unchanged; any exception while
            // reading the event is caught and logged.
            if (refreshUserInfo.updateUserReqBean != null) {
                resultText.setText(refreshUserInfo.updateUserReqBean.firstSubjects +
                        "+" + refreshUserInfo.updateUserReqBean.toSubjects + " " + refreshUserInfo.updateUserReqBean.score + "分");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The filter click listeners, named so the picker callbacks reach this screen.
     */
    public abstract static class YearClickListener extends DebouncedClickListener {
        /**
         * Gives the anonymous subclass a reference to the screen inside methods where this means
         * the listener itself.
         */
        public final XuanKeSelectByScoreActivity outer;

        public YearClickListener(XuanKeSelectByScoreActivity outer) {
            this.outer = outer;
        }
    }

    public abstract static class LevelClickListener extends DebouncedClickListener {
        /**
         * Same role as YearClickListener.outer, under a different field name.
         */
        public final XuanKeSelectByScoreActivity activity;

        public LevelClickListener(XuanKeSelectByScoreActivity activity) {
            this.activity = activity;
        }
    }

    public abstract static class ProvinceClickListener extends DebouncedClickListener {
        /**
         * Same role as outer in YearClickListener.
         */
        public final XuanKeSelectByScoreActivity outer;

        public ProvinceClickListener(XuanKeSelectByScoreActivity outer) {
            this.outer = outer;
        }
    }
}
