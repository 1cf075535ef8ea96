/*
 * Shows a vertical list of entries for one school. initView reads schoolId and binds the list.
 * initData attaches adapter2 over list2 together with a StudentListItemClickListener, then
 * requests the entries with schoolGetStudentNews, handing the response to a
 * SchoolDetailStudentObserver built with this activity. The activity is registered on EventBus
 * between initView and onDestroy and finishes on LoginFinishEvent.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SchoolDetailStudentObserver;
import app.callback.StudentListItemClickListener;

import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.event.LoginFinishEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SchoolDetailGetStudentListActivity 学校详情页 招生简章列表
 */
public class SchoolDetailGetStudentListActivity extends BaseActivity {



    public RecyclerView recyclerView2;

    /**
     * Taken from the "schoolId" extra, 0 when missing, and sent as-is in the request.
     */
    public int schoolId;

    public CommonSingleItemAdapter adapter2;
    private ArrayList list1 = new ArrayList<>();
    /**
     * Backing list for adapter2. It is empty until the response fills it.
     */
    public ArrayList list2 = new ArrayList<>();
    private ArrayList list3 = new ArrayList<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_school_detail_get_stdudent_more;
    }

    @Override
    public void initView(View view) {
        // The toolbar title is a fixed string. It is set before EventBus registration, and the two
        // steps do not depend on each other.
        setupSimpleToolbar("\u62db\u751f\u7b80\u7ae0");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        schoolId = intent.getIntExtra("schoolId", 0);

        recyclerView2 = view.findViewById(R.id.recyclerView2);
    }

    @Override
    public final void initData() {
        // Orientation 1 is RecyclerView's VERTICAL, and the layout is not reversed.
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter2 = new CommonSingleItemAdapter(R.layout.item_school_detail_get_student_content, list2);
        recyclerView2.setAdapter(adapter2);

        // The item listener is attached before the network check, so rows stay clickable even if
        // they are added later by other code.
        adapter2.setOnItemClickListener(new StudentListItemClickListener(this));


        // When offline, no request is sent and the list stays empty.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        CommonReqBean commonReqBean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        // The user id is included only when a logged-in user is cached.
        if (userInfo != null) {
            commonReqBean.userId = userInfo.userId;
        }
        commonReqBean.schoolId = schoolId;
        NetUserManager.getInstance().schoolGetStudentNews(commonReqBean, new SchoolDetailStudentObserver(this, this), this);
    }


    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {
        // Closes this list page when a LoginFinishEvent arrives on the main thread.
        finish();
    }
}
