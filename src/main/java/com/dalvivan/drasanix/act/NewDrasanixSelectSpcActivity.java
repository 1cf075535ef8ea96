/*
 * Entry screen for the subject selection. It shows a line built from the province, subjects, score
 * and ranking, and opens the tabbed screen at a tab chosen by which of three rows was tapped.
 * initData fills the line from the app-wide indexInfo, and RefreshUserInfo events refresh it
 * later. Those events are delivered on the main thread, because needsEventBus returns true.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;

import ui.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDrasanixSelectSpcActivity extends BaseActivity implements View.OnClickListener {

    public TextView gradeMsgView;

    public NewDrasanixSelectSpcActivity() {
        new ArrayList<>();
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_new_drasanix_select;
    }

    @Override
    public void initView(View view) {
        setupToolbarWithRightText("新高考选科");
        view.findViewById(R.id.new_drasanix_special_ll).setOnClickListener(this);
        view.findViewById(R.id.new_drasanix_college_ll).setOnClickListener(this);
        view.findViewById(R.id.new_drasanix_custom_ll).setOnClickListener(this);
        gradeMsgView = view.findViewById(R.id.grade_msg);
        view.findViewById(R.id.grade_edit).setOnClickListener(this);
    }

    @Override
    public final void initData() {
        if (GlobleApplication.instance.indexInfo != null) {
            // With provinceName P, firstSubjects S, score 600 and ranking 1200, the line reads "P
            // S600分/1200名", with no space between subjects and score. If indexInfo is null, the
            // layout text stays.
            gradeMsgView.setText(GlobleApplication.instance.indexInfo.provinceName + " " + GlobleApplication.instance.indexInfo.firstSubjects + GlobleApplication.instance.indexInfo.score + "分/" + GlobleApplication.instance.indexInfo.ranking + "名");
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, NewDrasanixSelectExcuteActivity.class);
        // Each row maps to a tab index: special 0, college 1, custom 2. The grade edit row opens
        // MyGradeActivity instead, and any other id starts nothing.
        switch (view.getId()) {
            case R.id.new_drasanix_college_ll:
                intent.putExtra("type", 1);
                startActivity(intent);
                return;
            case R.id.new_drasanix_custom_ll:
                intent.putExtra("type", 2);
                startActivity(intent);
                return;
            case R.id.new_drasanix_special_ll:
                intent.putExtra("type", 0);
                startActivity(intent);
                return;
            case R.id.grade_edit:
                startActivity(new Intent(this, MyGradeActivity.class));
                return;
        }
    }

    @Override
    public final boolean needsEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshUserInfo refreshUserInfo) {
        try {
            // Only events carrying updateUserReqBean refresh the line. The province still comes
            // from indexInfo and falls back to an empty string, in which case the line starts with
            // a space.
            if (refreshUserInfo.updateUserReqBean != null) {
                String provinceName = GlobleApplication.instance.indexInfo != null ? GlobleApplication.instance.indexInfo.provinceName : "";
                gradeMsgView.setText(provinceName + " " + refreshUserInfo.updateUserReqBean.firstSubjects + refreshUserInfo.updateUserReqBean.score + "分/" + refreshUserInfo.updateUserReqBean.ranking + "名");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
