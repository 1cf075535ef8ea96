/*
 * Shows one school's detail page. initView reads the school id from the launching intent, sets up
 * the share and collect toolbar icons, and wires a set of debounced buttons that open other pages.
 * initData then attaches three list adapters backed by list1..list3 and sends one school-detail
 * request, whose response goes to a SchoolDetailObserver built with this activity. The public
 * view, list, adapter and bean fields are the state that callback and the click handlers share.
 * schoolDetailBean is never assigned in this class, so the website, phone and collect actions do
 * nothing until it is set from outside. The activity is registered on EventBus from initView until
 * onDestroy and closes itself on LoginFinishEvent.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.HorizontalLayoutManager;
import app.callback.NoScrollLinearLayoutManager;
import app.callback.NoScrollLinearLayoutManagerAlt;
import app.callback.SchoolCollectObserver;
import app.callback.SchoolDetailObserver;

import app.dialog.ShareHelper;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SchoolDetailBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.event.LoginFinishEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity_school_detail 学校详情页
 */
public class SchoolDetailActivity extends BaseActivity {


    /**
     * recyclerView1 gets a horizontal layout manager and recyclerView2 and recyclerView3 get
     * non-scrolling vertical ones. They are bound in initView and receive adapters in initData, so
     * initData must run after initView.
     */
    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public RecyclerView recyclerView3;

    /**
     * Read from the "schoolId" extra, falling back to 0 when the extra is missing. It is sent in
     * the detail request and forwarded to the description, majors and list pages opened from the
     * "more" buttons.
     */
    public int schoolId;

    public CommonSingleItemAdapter adapter1;


    @Override
    public final int getLayoutResId() {
        return R.layout.activity_school_detail;
    }

    @Override
    public void initView(View view) {
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initView from crashing. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        schoolId = intent.getIntExtra("schoolId", 0);
        intent.getStringExtra("schoolName");

        // Share icon, then collect icon. Their clicks arrive in onFirstIconClick and
        // onSecondIconClick.
        setupToolbarWithIcons("", R.drawable.share_gray, R.drawable.collect_default);


        recyclerView1 = view.findViewById(R.id.recyclerView);
        recyclerView2 = view.findViewById(R.id.recyclerView2);
        recyclerView3 = view.findViewById(R.id.recyclerView3);

        top_icon = view.findViewById(R.id.school_detail_top_icon);

        // The rest of the description opens in a separate page that loads it by schoolId, not from
        // the bean held here.
        view.findViewById(R.id.school_des_more).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(SchoolDetailActivity.this, SchoolDetailNetActivity.class);
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.school_detail_click_1).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The bean is null until the detail data has been set, so taps that come before
                // that are ignored.
                if (schoolDetailBean == null) {
                    return;
                }
                Intent intent = new Intent(SchoolDetailActivity.this, WebActivity.class);
                intent.putExtra("url", schoolDetailBean.site);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.school_detail_click_2).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (schoolDetailBean == null) {
                    return;
                }
                // The empty check also covers a null phone, so no dial intent is built without a
                // number.
                String phone = schoolDetailBean.phone;
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // Only the first of several comma-separated numbers is dialed. For example,
                // "010-1111,010-2222" becomes "010-1111".
                if (phone.contains(",")) {
                    phone = phone.split(",")[0];
                }
                // ACTION_DIAL opens the dialer with the number already filled in and does not
                // place the call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + phone));
                startActivity(dialIntent);
            }
        });

        cengci = view.findViewById(R.id.item_index_school_name_cengci);
        city = view.findViewById(R.id.item_index_school_name_location);
        tv_des = view.findViewById(R.id.school_detail_des_content);

        tv_basic_1 = view.findViewById(R.id.tv_basic_1);
        tv_basic_2 = view.findViewById(R.id.tv_basic_2);
        tv_basic_3 = view.findViewById(R.id.tv_basic_3);
        tv_basic_4 = view.findViewById(R.id.tv_basic_4);
        tv_basic_5 = view.findViewById(R.id.tv_basic_5);
        tv_basic_6 = view.findViewById(R.id.tv_basic_6);
        top_name_des = view.findViewById(R.id.item_index_school_name_des);
        top_name = view.findViewById(R.id.item_index_school_name);
        top_school_icon = view.findViewById(R.id.item_index_school_icon);

        view.findViewById(R.id.school_detail_special_more).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(SchoolDetailActivity.this, SchoolDetailSpecialActivity.class);
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.school_detail_rank_more).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The ranking page is opened without the school id.
                startActivity(new Intent(SchoolDetailActivity.this, SchoolRankActivity.class));
            }
        });

        view.findViewById(R.id.school_detail_get_student_more).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(SchoolDetailActivity.this, SchoolDetailGetStudentListActivity.class);
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.school_detail_score).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Unlike the website and phone buttons, there is no null check here, so the bean
                // extra can be null. The tab page then skips its toolbar title. Type 0 selects the
                // first tab.
                Intent intent = new Intent(SchoolDetailActivity.this, SchoolDetailScoreTabActivity.class);
                intent.putExtra("schoolDetailBean", schoolDetailBean);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.school_detail_get_student_plan).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Same target page as the score button, but type 2 opens it on the third tab.
                Intent intent = new Intent(SchoolDetailActivity.this, SchoolDetailScoreTabActivity.class);
                intent.putExtra("schoolDetailBean", schoolDetailBean);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    public CommonSingleItemAdapter adapter2;
    public CommonSingleItemAdapter adapter3;
    public TextView cengci,
            city,
            tv_des,
            tv_basic_1,
            tv_basic_2,
            tv_basic_3,
            tv_basic_4,
            tv_basic_5,
            tv_basic_6,
            top_name_des,
            top_name;
    public ImageView top_school_icon;
    /**
     * Backing lists for adapter1..adapter3. They start empty, so the lists render with no rows
     * until items are added.
     */
    public ArrayList list1 = new ArrayList<>();
    public ArrayList list2 = new ArrayList<>();
    public ArrayList list3 = new ArrayList<>();
    public ImageView top_icon;
    public boolean isCollected;


    @Override
    public final void initData() {
        recyclerView1.setLayoutManager(new HorizontalLayoutManager(this));

        recyclerView2.setLayoutManager(new NoScrollLinearLayoutManager(this));
        recyclerView3.setLayoutManager(new NoScrollLinearLayoutManagerAlt(this));

        adapter1 = new CommonSingleItemAdapter(R.layout.item_common_check_content, list1);
        recyclerView1.setAdapter(adapter1);

        adapter2 = new CommonSingleItemAdapter(R.layout.item_school_detail_get_student_content, list2);
        recyclerView2.setAdapter(adapter2);

        adapter3 = new CommonSingleItemAdapter(R.layout.item_school_detail_special_content, list3);
        recyclerView3.setAdapter(adapter3);

        // When offline, the method returns after the adapters are attached, so the page shows
        // empty lists and no request is made. Nothing in this class retries the request later.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        CommonReqBean commonReqBean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        // userId is filled only when a logged-in user is cached globally. Otherwise it is left
        // unset and the request goes out anonymously.
        if (userInfo != null) {
            commonReqBean.userId = userInfo.userId;
        }
        commonReqBean.schoolId = schoolId;
        NetUserManager.getInstance().schoolDetail(commonReqBean, new SchoolDetailObserver(this, this), this);
    }

    @Override
    public final void onSecondIconClick() {
        // The collect tap returns without a request in two cases: when offline, or when the detail
        // bean has not been set yet.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        CommonReqBean commonReqBean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            commonReqBean.userId = userInfo.userId;
        }
        if (schoolDetailBean == null) {
            return;
        }
        try {
            // The collect request takes the id from the loaded bean, not from the schoolId extra,
            // so it targets the school whose data is shown.
            commonReqBean.schoolId = schoolDetailBean.schoolId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUserManager.getInstance().collectionSchool(commonReqBean, new SchoolCollectObserver(this, this), this);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    /**
     * Detail data for the school. It is read by the website, phone, score, plan and collect
     * actions and is not assigned anywhere in this class.
     */
    public SchoolDetailBean schoolDetailBean;


    @Override
    public final void onFirstIconClick() {
        // A new share helper is created on each tap.
        new ShareHelper(this).show();
    }

    @Override
    public final boolean shouldApplyStatusTint() {
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView, so the bus does not keep a reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {
        finish();
    }
}
