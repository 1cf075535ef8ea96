/*
 * Shows a list of results for the entry passed in the intent extra "specialBean", with four
 * clickable filter views above it. initData reads that entry, builds the list adapter over
 * dataList and calls loadConfig(null). That call downloads the selection config and keeps its
 * specialToSubject part. It then puts the first listed year into reqBean and the year view, and
 * loadDetail sends the detail request. Each filter click also goes through loadConfig, this time
 * with a ChoiceCallback that receives the cached config, or a freshly fetched one when none is
 * cached. reqBean is the one request object reused by every detail request, so values set on it
 * persist between calls.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseActivity;

import app.callback.ChoiceCallback;
import app.callback.SpecialSchoolResultObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.NewDrasanixConfig;
import com.dalvivan.drasanix.netbean.NewDrasanixSelectBySpecialBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import java.util.ArrayList;

public class NewDrasanixSelectBySpecialResultActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView keyNameView;
    public TextView resultNumView;

    public ArrayList dataList = new ArrayList();
    public CommonSingleItemAdapter<Object> adapter;
    /**
     * Request for the detail call, kept for the activity's lifetime. loadDetail fills userId and
     * specialId, and the first load sets year from the config.
     */
    public CommonReqBean reqBean = new CommonReqBean();
    public TextView yearView;
    public NewDrasanixSelectBySpecialBean.SpecialListBean specialBean;
    /**
     * Cached config part. It is null until the first successful config fetch, and while it is null
     * every filter click triggers a fetch.
     */
    public NewDrasanixConfig.SpecialToSubjectBean specialToSubject;

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_new_drasanix_by_special_result;
    }

    @Override
    public void initView(View view) {
        setupToolbarWithRightText("新高考选科");
        recyclerView = view.findViewById(R.id.recyclerView);
        keyNameView = view.findViewById(R.id.select_by_key_name);
        resultNumView = view.findViewById(R.id.select_by_result_num);
        yearView = view.findViewById(R.id.select_by_4);
        view.findViewById(R.id.select_by_1).setOnClickListener(new ProvinceClickListener(this) {
            @Override
            public final void onSingleClick(View v) {
                // Inside the anonymous listener, this is the listener itself, not the activity.
                // ChoiceCallback therefore gets the listener (which carries the activity), the
                // clicked view and a per-filter code; the four filters differ only in that code,
                // 13 to 16.
                loadConfig(new ChoiceCallback(this, v, 13));
            }
        });
        view.findViewById(R.id.select_by_2).setOnClickListener(new SubjectRequirementClickListener(this) {
            @Override
            public final void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 14));
            }
        });
        view.findViewById(R.id.select_by_3).setOnClickListener(new LevelClickListener(this) {
            @Override
            public final void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 15));
            }
        });
        yearView.setOnClickListener(new YearClickListener(this) {
            @Override
            public final void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 16));
            }
        });
    }

    @Override
    public final void initData() {
        // The extra may be absent. keyNameView then keeps its layout text, and loadDetail later
        // finds specialBean null.
        specialBean = (NewDrasanixSelectBySpecialBean.SpecialListBean) getIntent().getSerializableExtra("specialBean");
        if (specialBean != null) {
            // Shows the name wrapped in double quotes, so a name X appears as "X".
            keyNameView.setText("\"" + specialBean.name + "\"");
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new CommonSingleItemAdapter<>(R.layout.item_select_by_special_layout, dataList);
        recyclerView.setAdapter(adapter);
        // A null callback marks the first load. loadConfig then always fetches and, on success,
        // starts the detail request instead of handing the config to a picker.
        loadConfig(null);
    }

    /**
     * Static helper that takes the activity explicitly. When the network check fails it returns
     * without sending anything.
     */
    public static void loadDetail(NewDrasanixSelectBySpecialResultActivity activity) {
        if (NetworkUtil.isNetworkAvailable()) {
            // Without a logged-in user, userId keeps whatever value reqBean already holds.
            if (GlobleApplication.instance.userInfo != null) {
                activity.reqBean.userId = GlobleApplication.instance.userInfo.userId;
            }
            // If specialBean is null, the NullPointerException is caught and printed, and the
            // request goes out with the previous specialId.
            try {
                activity.reqBean.specialId = activity.specialBean.specialId;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The activity is passed both to the observer and as the call's last argument; what
            // happens with the response is left to SpecialSchoolResultObserver.
            NetUserManager.getInstance().newDrasanixSelectBySpecialDetail(activity.reqBean, new SpecialSchoolResultObserver(activity, activity), activity);
        }
    }

    // Hands the cached config to the callback, otherwise fetches it first
    public final void loadConfig(final SpecialConfigCallback specialConfigCallback) {
        // Fetches when this is the first load (null callback) or when no config is cached yet. The
        // first load therefore fetches even if a cache exists.
        if (specialConfigCallback == null || this.specialToSubject == null) {
            // With no network, neither a fetch nor a callback happens, so the tap has no visible
            // effect.
            if (NetworkUtil.isNetworkAvailable()) {
                CommonReqBean reqBean2 = new CommonReqBean();
                if (GlobleApplication.instance.userInfo != null) {
                    reqBean2.userId = GlobleApplication.instance.userInfo.userId;
                }
                NetUserManager.getInstance().getNewDrasanixSelectConfig(reqBean2, new ApiGaoObserver(this, true) {
                    @Override
                    @SuppressLint({"NotifyDataSetChanged"})
                    public final void onSuccess(Object o) {
                        NewDrasanixConfig result = (NewDrasanixConfig) o;
                        // Stored even when the response holds null, which clears any earlier
                        // cached config.
                        NewDrasanixSelectBySpecialResultActivity.this.specialToSubject = result.specialToSubject;
                        if (NewDrasanixSelectBySpecialResultActivity.this.specialToSubject != null) {
                            // Non-null callbacks must be ChoiceCallback instances, because both
                            // delivery paths cast them before handing over the config.
                            if (specialConfigCallback == null) {
                                // The first entry of yearList becomes the default year, so
                                // yearList must hold at least one entry. The same value goes into
                                // reqBean.year and the year view's text.
                                NewDrasanixSelectBySpecialResultActivity.this.reqBean.year = NewDrasanixSelectBySpecialResultActivity.this.specialToSubject.yearList.get(0).intValue();
                                NewDrasanixSelectBySpecialResultActivity.this.yearView.setText(String.valueOf(NewDrasanixSelectBySpecialResultActivity.this.specialToSubject.yearList.get(0)));
                                // Only the initial load starts the detail request here; picker
                                // choices are handled by ChoiceCallback.
                                NewDrasanixSelectBySpecialResultActivity.loadDetail(NewDrasanixSelectBySpecialResultActivity.this);
                                return;
                            }
                            ((ChoiceCallback) specialConfigCallback).pickSpecialToSubject(NewDrasanixSelectBySpecialResultActivity.this.specialToSubject);
                        }
                    }

                    @Override
                    public final void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                }, this);
                return;
            }
            return;
        }
        ((ChoiceCallback) specialConfigCallback).pickSpecialToSubject(this.specialToSubject);
    }

    @Override
    public void onClick(View view) {}

    public static final int defaultIndex = 0;

    /**
     * Marker interface with no methods. It lets loadConfig accept a ChoiceCallback, which
     * loadConfig casts back before use.
     */
    public interface SpecialConfigCallback {
    }

    /**
     * The filter click listeners, named so the picker callbacks reach this screen through activity.
     */
    public abstract static class ProvinceClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectBySpecialResultActivity activity;

        public ProvinceClickListener(NewDrasanixSelectBySpecialResultActivity activity) {
            this.activity = activity;
        }
    }

    public abstract static class SubjectRequirementClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectBySpecialResultActivity activity;

        public SubjectRequirementClickListener(NewDrasanixSelectBySpecialResultActivity activity) {
            this.activity = activity;
        }
    }

    public abstract static class LevelClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectBySpecialResultActivity activity;

        public LevelClickListener(NewDrasanixSelectBySpecialResultActivity activity) {
            this.activity = activity;
        }
    }

    public abstract static class YearClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectBySpecialResultActivity activity;

        public YearClickListener(NewDrasanixSelectBySpecialResultActivity activity) {
            this.activity = activity;
        }
    }
}
