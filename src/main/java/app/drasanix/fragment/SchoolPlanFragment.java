/*
 * Shows a school's admission-plan table on a tab of SchoolDetailScoreTabActivity, with the table
 * hidden behind a VIP prompt for non-VIP users. For a VIP, updateVipState calls loadSchoolConfig.
 * On success, that picks the first year and chains into loadTermConfig, whose response goes to
 * SchoolDetailObserver. loadStudentPlan fetches the table rows through SchoolPlanObserver. All
 * three requests share one CommonReqBean, so fields set by an earlier step, such as year, type and
 * provinceCode, carry into later calls. The cached config and config2 let a caller's listener run
 * without a new request once the data is loaded.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MyLinearLayoutManager;
import com.dalvivan.drasanix.act.SchoolDetailScoreTabActivity;
import com.dalvivan.drasanix.adapter.TableAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.netbean.SchoolDetailConfig1;
import com.dalvivan.drasanix.netbean.SchoolDetailConfig2;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventMessage;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

/**
 * 招生计划
 */
public class SchoolPlanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int ZERO = 0;
    public RecyclerView recyclerView;
    /**
     * Shared by every request in this fragment; no field is ever reset, so values from earlier
     * calls stay in place.
     */
    public CommonReqBean request = new CommonReqBean();
    /**
     * Sent as request.type by both config loaders. loadStudentPlan does not set it, but the shared
     * request still holds it.
     */
    public int type = 3;
    /**
     * First-level config cached by loadSchoolConfig; a non-null value lets a listener run without
     * a network call.
     */
    public SchoolDetailConfig1 config;
    /**
     * Second-level config; loadTermConfig uses it as the same kind of cache.
     */
    public SchoolDetailConfig2 config2;
    /**
     * Rows shown by the TableAdapter, which holds this same list instance.
     */
    public ArrayList rows = new ArrayList();
    public TableAdapter adapter;
    /**
     * Holds the plan table, shown only to VIP users; updateVipState switches it against
     * vipContainer.
     */
    public View container;
    public View vipContainer;

    //年份
    public TextView yearSelect;
    public TextView selectBy2;
    public TextView selectBy3;
    public TextView selectBy4;

    public SchoolPlanFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Used as the title, read from the "param1" string argument.
            fragmentTitle = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_detail_get_student_plan, container, false);
        View contentView = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The onCreateView parameter is also called container, so "this." is needed to reach the
        // field.
        this.container = view.findViewById(R.id.container);
        this.vipContainer = view.findViewById(R.id.vip_container);
        // needVipTitle and vipButton are fields declared further down the class.
        this.needVipTitle = view.findViewById(R.id.need_vip_title);
        this.vipButton = view.findViewById(R.id.btn_vip_btn);

        needVipTitle.setText("开通会员查看往年全国院校招生计划");
        vipButton.setText("开通会员查看招生计划");
        view.findViewById(R.id.btn_vip_btn).setOnClickListener(new VipPayClickListener(this));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new TableAdapter(R.layout.item_table_content_4_layout, rows);
        recyclerView.setAdapter(adapter);

        // container and vipContainer must be assigned before this call because updateVipState
        // reads them. yearSelect is assigned only after this call, and it is read only inside the
        // network callback.
        updateVipState(false);
        this.yearSelect = view.findViewById(R.id.select_by_1);
        this.selectBy2 = view.findViewById(R.id.select_by_2);
        this.selectBy3 = view.findViewById(R.id.select_by_3);
        this.selectBy4 = view.findViewById(R.id.select_by_4);

        // Each filter label gets its own click handler, and each handler is given this fragment.
        view.findViewById(R.id.select_by_1).setOnClickListener(new ClickHandler(this));
        view.findViewById(R.id.select_by_2).setOnClickListener(new ActionClickListenerThree(this));
        view.findViewById(R.id.select_by_3).setOnClickListener(new ActionClickListenerFour(this));
        view.findViewById(R.id.select_by_4).setOnClickListener(new ActionClickListenerFive(this));

        return contentView;
    }

    /**
     * If a listener is passed and config is already cached, the listener runs with a null view and
     * no request is sent. Otherwise, when connected, it fetches the config and caches it. With no
     * listener, it then selects the first year and chains into loadTermConfig. With a listener, it
     * calls that listener instead. When offline, nothing happens and the listener is not called.
     */
    public void loadSchoolConfig(final View.OnClickListener listener) {
        if (listener != null && config != null) {
            // A null view is passed, so listeners given here must not rely on their view argument.
            listener.onClick(null);
        } else if (NetworkUtil.isConnected()) {
            MineInfoRepBean data = GlobleApplication.instance.userDetailInfo;
            if (data != null) {
                request.userId = data.userId;
            }
            // When the host is not SchoolDetailScoreTabActivity, or the fragment is detached, the
            // exception is caught and the previous schoolId stays in the request.
            try {
                if (((SchoolDetailScoreTabActivity) getActivity()).schoolDetailBean != null) {
                    request.schoolId = ((SchoolDetailScoreTabActivity) getActivity()).schoolDetailBean.schoolId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.type = type;
            NetUserManager.getInstance().schoolConfig(request,
                    new ApiGaoObserver(getActivity(), true) {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onSuccess(Object data) {
                            config = (SchoolDetailConfig1) data;
                            if (listener == null) {
                                // With no years, the chain stops here: config stays cached, but
                                // request.year is not set and the term config is not loaded.
                                if (null == config.yearList || config.yearList.size() == 0) {
                                    return;
                                }
                                // The first entry of yearList becomes both the year label and
                                // request.year, which later requests send.
                                yearSelect.setText(String.valueOf(config.yearList.get(0)));
                                request.year = config.yearList.get(0);
                                // Called with no listener, so a cached config2 does not prevent
                                // this request.
                                SchoolPlanFragment.loadTermConfig(SchoolPlanFragment.this, null);
                            }
                            if (listener != null && config != null) {
                                listener.onClick(null);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            super.onFail(code, msg);
                        }
                    }, this);
        }
    }


    /**
     * Uses the same cache-or-fetch rule as loadSchoolConfig, but for config2, and also copies the
     * user's provinceCode into the shared request. The response and the listener go to
     * SchoolDetailObserver.
     */
    public static void loadTermConfig(final SchoolPlanFragment owner, final View.OnClickListener listener) {
        if (listener != null && owner.config2 != null) {
            listener.onClick(null);
            // The early return keeps a cached call from also sending a request.
            return;
        }
        if (NetworkUtil.isConnected()) {
            MineInfoRepBean data = GlobleApplication.instance.userDetailInfo;
            if (data != null) {
                owner.request.userId = data.userId;
                owner.request.provinceCode = data.provinceCode;
            }
            try {
                if (((SchoolDetailScoreTabActivity) owner.getActivity()).schoolDetailBean != null) {
                    owner.request.schoolId = ((SchoolDetailScoreTabActivity) owner.getActivity()).schoolDetailBean.schoolId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.request.type = owner.type;
            NetUserManager.getInstance().schoolConfigTerm(owner.request,
                    new SchoolDetailObserver(owner, owner.getActivity(), listener), owner);
        }
    }

    /**
     * Fetches the plan rows with whatever year and type the shared request already holds, adding
     * only the user, province and school fields.
     */
    public static void loadStudentPlan(final SchoolPlanFragment owner) {
        if (NetworkUtil.isConnected()) {
            MineInfoRepBean data = GlobleApplication.instance.userDetailInfo;
            if (data != null) {
                owner.request.userId = data.userId;
                owner.request.provinceCode = data.provinceCode;
            }
            try {
                if (((SchoolDetailScoreTabActivity) owner.getActivity()).schoolDetailBean != null) {
                    owner.request.schoolId = ((SchoolDetailScoreTabActivity) owner.getActivity()).schoolDetailBean.schoolId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetUserManager.getInstance().schoolGetStudentPlan(owner.request,
                    new SchoolPlanObserver(owner, owner.getActivity()), owner);
        }
    }

    public TextView vipButton;
    public TextView needVipTitle;

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean shouldShowRetry() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A payment result arrives here on the main thread. A true payResult shows the table even when
     * the stored user info is not yet marked VIP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshUserInfo userInfo) {
        updateVipState(userInfo.payResult);
    }

    //引导会员充值
    public void updateVipState(boolean isVipAction) {
        if (!isVipAction) {
            MineInfoRepBean data = GlobleApplication.instance.userDetailInfo;
            if (data == null || data.isVip != 1) {
                container.setVisibility(View.GONE);
                vipContainer.setVisibility(View.VISIBLE);
                return;
            }
        }
        container.setVisibility(View.VISIBLE);
        vipContainer.setVisibility(View.GONE);
        loadSchoolConfig(null);
    }

    /**
     * An empty handler that keeps this class a valid EventBus subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(EventMessage msg) {

    }
}
