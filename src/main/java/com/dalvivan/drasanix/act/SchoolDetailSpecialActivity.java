/*
 * Lists the majors of one school in a vertical list. initView reads schoolId from the intent and
 * binds the list. initData attaches adapter2 over list2 and, when online, sends a schoolSpecial
 * request with the response going to a SpecialListObserver built with this activity. The activity
 * is registered on EventBus from initView until onDestroy and closes on LoginFinishEvent.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SpecialListObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.NetworkUtil;

import ui.base.BaseActivity;

import app.event.LoginFinishEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolDetailSpecialActivity extends BaseActivity {


    public RecyclerView recyclerView2;

    /**
     * From the "schoolId" extra, with 0 when the extra is missing.
     */
    public int schoolId;

    public CommonSingleItemAdapter adapter2;
    /**
     * Backing list for adapter2. It starts empty.
     */
    public ArrayList list2 = new ArrayList<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_school_detail_special;
    }

    @Override
    public void initView(View view) {
        setupSimpleToolbar("\u5f00\u8bbe\u4e13\u4e1a");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        schoolId = intent.getIntExtra("schoolId", 0);

        // The field is named recyclerView2 but is bound to the layout's R.id.recyclerView view.
        recyclerView2 = view.findViewById(R.id.recyclerView);
    }

    @Override
    public final void initData() {
        // Orientation 1 is RecyclerView's VERTICAL.
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter2 = new CommonSingleItemAdapter(R.layout.item_table_content_2_1_1_no_table_layout, list2);
        recyclerView2.setAdapter(adapter2);


        // The adapter is attached first, so when offline the list shows empty and no request goes
        // out.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        CommonReqBean commonReqBean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        // The user id is sent only for a logged-in user. Otherwise it is left unset.
        if (userInfo != null) {
            commonReqBean.userId = userInfo.userId;
        }

        commonReqBean.schoolId = schoolId;

        NetUserManager.getInstance().schoolSpecial(commonReqBean, new SpecialListObserver(this, this), this);
    }


    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {
        // Closes the page on the main thread when a LoginFinishEvent is posted.
        finish();
    }
}
