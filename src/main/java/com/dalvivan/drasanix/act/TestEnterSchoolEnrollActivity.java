/*
 * Shows one school's admission result for the criteria passed in as a serialized LuquConfig.
 * initData wires two RecyclerViews to the shared specialList and schoolSignList, then
 * loadEnrollResult posts the config's school, score, subjects and level together with the current
 * user id. On success it fills the header views, keeps the response for the school-detail link,
 * and refills both lists in place before notifying their adapters. A school picked on the search
 * page replaces luquConfig.schoolId, and the query runs again. A LoginFinishEvent closes the
 * screen while it is registered.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.NoScrollLayoutManager;
import app.callback.NonScrollingVerticalLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.adapter.TableAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.LuquConfig;
import com.dalvivan.drasanix.netbean.LuquEnroll;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.dialog.ShareHelper;

import app.event.LoginFinishEvent;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestEnterSchoolEnrollActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public RecyclerView recyclerView2;

    public CommonSingleItemAdapter schoolSignAdapter;

    public TableAdapter tableAdapter;

    /**
     * Last successful result. It is null until the first response, and the school-detail click
     * returns early while it is null.
     */
    public LuquEnroll enroll;

    public TextView schoolNameText;
    public TextView schoolTagsText;
    public TextView schoolTypeText;
    public android.widget.ImageView schoolIcon;
    public TextView yearText;

    /**
     * Query criteria read from the intent extra "luquConfig". The picker result writes schoolId
     * into this same object, so later queries keep the score, subject and level fields.
     */
    public LuquConfig luquConfig;

    /**
     * Backing lists handed to tableAdapter and schoolSignAdapter in initData. onSuccess clears and
     * refills these same instances instead of replacing them, because the adapters keep their
     * references.
     */
    public ArrayList specialList = new ArrayList<>();
    public ArrayList schoolSignList = new ArrayList<>();
    public EditText keywordInput;

    public View schoolContainer;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_test_enter_school_enroll;
    }

    @Override
    public void initView(View root) {
        // The check keeps a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.luquConfig = (LuquConfig) getIntent().getSerializableExtra("luquConfig");

        this.keywordInput = root.findViewById(R.id.et_keyword);

        root.findViewById(R.id.toolbar_share).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                ShareHelper shareHelper = new ShareHelper(TestEnterSchoolEnrollActivity.this);
                shareHelper.show();
            }
        });
        root.findViewById(R.id.toolbar_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        root.findViewById(R.id.luqu_school).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (enroll == null) {
                    return;
                }
                Intent intent = new Intent(TestEnterSchoolEnrollActivity.this, SchoolDetailActivity.class);
                // If the response has no school, this throws. The catch still lets the detail
                // screen start, only without the id and name extras.
                try {
                    intent.putExtra("schoolId", enroll.school.schoolId);
                    intent.putExtra("schoolName", enroll.school.name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        root.findViewById(R.id.tv_search_delete).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing the text also fires afterTextChanged below, so the picker opens with an
                // empty key.
                keywordInput.setText("");
            }
        });

        // Every text change opens the school search page with the current keyword
        this.keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Intent intent = new Intent(TestEnterSchoolEnrollActivity.this, TestEnterSchoolChooseSchoolActivity.class);
                intent.putExtra("key", s.toString());
                // Request code 10 is matched in onActivityResult, which also requires result code
                // 100 from the picker.
                startActivityForResult(intent, 10);
            }
        });

        this.schoolContainer = root.findViewById(R.id.school_container);

        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        this.recyclerView2 = (RecyclerView) root.findViewById(R.id.recyclerView2);

        this.schoolNameText = (TextView) root.findViewById(R.id.item_index_school_name);
        this.schoolTagsText = (TextView) root.findViewById(R.id.item_index_school_name_des);
        this.schoolTypeText = (TextView) root.findViewById(R.id.item_index_school_name_des2);
        this.schoolIcon = (android.widget.ImageView) root.findViewById(R.id.item_index_school_icon);
        this.yearText = (TextView) root.findViewById(R.id.enrooll_year);

        root.findViewById(R.id.rl_select_school).setBackgroundResource(R.drawable.shape_white_15);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other code, such as a cancelled picker, leaves the current result on screen. data is
        // read only on this branch.
        if (requestCode == 10 && resultCode == 100) {
            GetShcoolBean.SchoolListBean schoolBean = (GetShcoolBean.SchoolListBean) data.getSerializableExtra("school");
            // Without a config there is nothing to query again, so the picked school is dropped.
            if (schoolBean != null && this.luquConfig != null) {
                this.luquConfig.schoolId = schoolBean.schoolId;
                loadEnrollResult();
            }
        }

    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void initData() {
        // The adapters are built before the first load and start on the empty lists, so onSuccess
        // finds them set.
        this.recyclerView.setLayoutManager(new NonScrollingVerticalLayoutManager(this));
        this.schoolSignAdapter = new CommonSingleItemAdapter<>(R.layout.item_luqu_school_enroll_layout, schoolSignList);
        this.recyclerView.setAdapter(schoolSignAdapter);

        this.recyclerView2.setLayoutManager(new NoScrollLayoutManager(this));
        this.tableAdapter = new TableAdapter<>(R.layout.item_table_content_2_1_1_layout, specialList);
        this.recyclerView2.setAdapter(tableAdapter);

        loadEnrollResult();
    }

    public final void loadEnrollResult() {
        // When offline, no request is sent and the screen keeps its current content.
        if (!NetworkUtil.isConnected()) {
            return;
        }
        CommonReqBean reqBean = new CommonReqBean();
        // With no logged-in user, the request goes out without a user id.
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            reqBean.userId = userInfo.userId;
        }
        // If luquConfig is null, the first assignment throws and the catch logs it. The request is
        // still sent, with only the user id set.
        try {
            reqBean.schoolId = this.luquConfig.schoolId;
            reqBean.score = this.luquConfig.score;
            reqBean.firstSub = this.luquConfig.firstSub;
            reqBean.toSub = this.luquConfig.toSub;
            reqBean.levelName = this.luquConfig.levelName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetUserManager.getInstance().luquEnrollResult(reqBean, new ApiGaoObserver<LuquEnroll>(this, true) {

            @Override
            public void onSuccess(LuquEnroll enroll1) {
                // The school container is shown once a result arrives.
                schoolContainer.setVisibility(View.VISIBLE);
                enroll = enroll1;

                yearText.setText(String.valueOf(enroll.school.year) + "招生专业");
                schoolNameText.setText(enroll.school.name);

                // Each flag adds its tag only when it equals 1. With both flags set, the text
                // starts "985 211", followed directly by dualClassName, a space and levelName.
                String tag985 = enroll.school.f985 == 1 ? "985 " : "";
                String tag211 = enroll.school.f211 == 1 ? "211" : "";
                try {
                    schoolTagsText.setText(tag985 + tag211 + enroll.school.dualClassName + " " + enroll.school.levelName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    schoolTypeText.setText(enroll.school.typeName + " / " + enroll.school.natureName + " / " + enroll.school.belong);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Loads the school icon cropped to a circle; a failed load shows the default logo.
                Glide.with(TestEnterSchoolEnrollActivity.this)
                        .load(TestEnterSchoolEnrollActivity.this.enroll.school.iconUrl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.mine_logo)
                        .into(schoolIcon);

                // Both lists are replaced wholesale, so rows from a previously picked school do
                // not linger.
                specialList.clear();
                schoolSignList.clear();
                specialList.addAll(enroll1.specialList);
                schoolSignList.addAll(enroll1.schoolSginfos);
                RecyclerView.Adapter theAdapter = schoolSignAdapter;
                if (theAdapter != null) {
                    theAdapter.notifyDataSetChanged();
                }
                RecyclerView.Adapter theAdapter1 = tableAdapter;
                if (theAdapter1 != null) {
                    theAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        }, this);

    }

    /**
     * Delivered on the main thread; this screen closes when a login flow finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent finishEvent) {
        finish();
    }

}
