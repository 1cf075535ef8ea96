/*
 * Previews the schools and majors chosen on an earlier screen, shows the user's score line, and
 * lets the user save the list as a volunteer application. initView reads the intent extras and
 * fills the score and button views. initData relies on those views, so it must run after initView;
 * it binds the pager and tabs and wires the save click. Each click rebuilds submitList through
 * buildSubmitList, fills submitReq from global user and index data, and sends it with
 * addVoluntary. With isFromDetail set, the screen is read-only: the save container is hidden and
 * the click returns at once. The activity registers with EventBus in initView and unregisters in
 * onDestroy.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.callback.EmptyPageListener;
import app.callback.OrderPagerAdapter2;
import app.callback.PreviewTabAdapter;
import app.callback.PreviewZhiyuanObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.IndexRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.tab.TopTabView;

import app.util.NetworkUtil;
import app.util.DebouncedClickListener;

import ui.base.BaseActivity;

import app.event.LoginFinishEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PreviewZhiyuanActivity extends BaseActivity {
    /**
     * Replaced in initView by the "schoolList" extra, or by a new empty list when that extra is
     * absent, so later code sees an empty list rather than null.
     */
    public List<ZhiyuanMoniResponseBean.SchoolListBean> schoolList = new ArrayList<>();
    public TextView saveButton;
    public View saveContainer;
    public TextView userScoreView;
    public IndexRepBean indexRep;
    public ViewPager viewPager;
    public TopTabView tabView;
    public PreviewTabAdapter adapter;
    public boolean fromDetail;
    public int userVoluntaryId;
    /**
     * One request object is reused across clicks: buildSubmitList swaps its school list, and the
     * click handler overwrites the user and score fields before each send.
     */
    public ZhiyuanPreSubmitReqBean submitReq = new ZhiyuanPreSubmitReqBean();
    /**
     * Raw list of UserVoluntaryAdd entries, one per school, cleared and refilled by every
     * buildSubmitList call.
     */
    public ArrayList submitList = new ArrayList();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_preview_zhiyuan;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View views) {
        setupSimpleToolbar("预览志愿表");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // The cast is unchecked; an extra that is not a List throws ClassCastException here.
        schoolList = (List<ZhiyuanMoniResponseBean.SchoolListBean>) intent.getSerializableExtra("schoolList");
        if (schoolList == null) {
            schoolList = new ArrayList<>();
        }
        indexRep = (IndexRepBean) intent.getSerializableExtra("mIndexRepBean");
        fromDetail = intent.getBooleanExtra("isFromDetail", false);
        userVoluntaryId = intent.getIntExtra("uvId", 0);

        saveButton   = views.findViewById(R.id.zhiyuan_preview_save);
        saveContainer = views.findViewById(R.id.zhiyuan_preview_save_container);
        userScoreView= views.findViewById(R.id.user_score);
        viewPager    = views.findViewById(R.id.viewpager);
        tabView      = views.findViewById(R.id.toptabview);

        if (indexRep != null) {
            // With province "X", subjects "S", score 600 and ranking 1200, the line reads "X
            // S600分/1200名".
            userScoreView.setText(indexRep.provinceName + " " + indexRep.firstSubjects + indexRep.score + "分/" + indexRep.ranking + "名");
        }
        // In detail mode the global user detail replaces the line set from indexRep, and the
        // button label shows a count of 1 whatever the list size.
        if (fromDetail) {
            if (GlobleApplication.instance.userDetailInfo != null) {
                userScoreView.setText(GlobleApplication.instance.userDetailInfo.provinceName + " " + GlobleApplication.instance.userDetailInfo.firstSubjects
                        + GlobleApplication.instance.userDetailInfo.score + "分/" + GlobleApplication.instance.userDetailInfo.ranking + "名");
            }
            saveButton.setText(getString(R.string.save_zhiyuan, 1));
        } else {
            updateSaveButton();
        }
    }

    @Override
    public final void initData() {
        // Detail mode hides the whole save area, so the click guard below is a second barrier.
        saveContainer.setVisibility(fromDetail ? View.GONE : View.VISIBLE);

        if (!fromDetail) {
            // Fills submitList up front; the save click rebuilds it anyway, so the request always
            // matches the current schoolList.
            buildSubmitList();
        }
        viewPager.addOnPageChangeListener(new EmptyPageListener());
        viewPager.setAdapter(new OrderPagerAdapter2(getSupportFragmentManager()));
        adapter = new PreviewTabAdapter(this);
        tabView.setViewPager(viewPager);
        tabView.setAdapter(adapter);

        saveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (fromDetail) return;

                buildSubmitList();
                // An empty selection sends nothing and gives no feedback.
                if (schoolList == null || schoolList.size() == 0) return;

                // Offline, the click does nothing.
                if (NetworkUtil.isNetworkConnected()) {
                    PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
                    // When a global value is null, submitReq keeps whatever that field held
                    // before.
                    if (userInfo != null) {
                        submitReq.userId = userInfo.userId;
                    }
                    IndexRepBean indexInfo = GlobleApplication.instance.indexInfo;
                    if (indexInfo != null) {
                        submitReq.score         = indexInfo.score;
                        submitReq.firstSubjects = indexInfo.firstSubjects;
                        submitReq.toSubjects    = indexInfo.toSubjects;
                        submitReq.levelName     = indexInfo.levelName;
                    }
                    NetUserManager.getInstance().addVoluntary(submitReq, new PreviewZhiyuanObserver(PreviewZhiyuanActivity.this, PreviewZhiyuanActivity.this), PreviewZhiyuanActivity.this);
                }
            }
        });
    }

    // Groups the selected majors by school as comma-separated special ids
    public final void buildSubmitList() {
        submitList.clear();
        // schoolList order decides the submitted order. Repeated schoolIds
        // merge into one entry, and a school with no majors gets none. Example: schools 5 with
        // majors 11 and 12, and 7 with major 30, give the entries (5, "11,12") and (7, "30").
        Map<Integer, String> schoolSpeicalMap = new LinkedHashMap<>();
        // On an empty list this returns before submitReq is touched, leaving submitList empty; the
        // save click also returns in that case, so nothing is sent.
        if (schoolList == null || schoolList.size() == 0) return;

        for (ZhiyuanMoniResponseBean.SchoolListBean schoolBean : schoolList) {
            for (ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean specialBean : schoolBean.specialList) {
                // The first major starts the id string, and each later one is appended after a
                // comma.
                if (!schoolSpeicalMap.containsKey(schoolBean.schoolId)) {
                    schoolSpeicalMap.put(schoolBean.schoolId, String.valueOf(specialBean.specialId));
                } else {
                    String value = schoolSpeicalMap.get(schoolBean.schoolId);
                    schoolSpeicalMap.put(schoolBean.schoolId, value + "," + specialBean.specialId);
                }
            }
        }

        // LinkedHashMap iterates in first-insertion order, so the entries keep the order in which
        // each school first appeared.
        for (Map.Entry<Integer, String> entry : schoolSpeicalMap.entrySet()) {
            submitList.add(new ZhiyuanPreSubmitReqBean.UserVoluntaryAdd(entry.getKey(), entry.getValue()));
        }
        // Replaces the request list's contents in place rather than pointing it at submitList.
        submitReq.schoolSpecialList.clear();
        submitReq.schoolSpecialList.addAll(submitList);
    }

    /**
     * Three schools give a label with count 3 and an enabled button; zero schools keep the button
     * disabled. A null list leaves the button as it is.
     */
    public final void updateSaveButton() {
        if (schoolList == null) return;
        saveButton.setText(getString(R.string.save_zhiyuan, schoolList.size()));
        saveButton.setEnabled(schoolList.size() != 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it the bus would keep a reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {}

    @Override
    public final Activity getActivity() {
        return this;
    }
}
