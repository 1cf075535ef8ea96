/*
 * Shows a school's admission scores by province in a table filtered by year, type, batch and
 * subject group. Loading is a chain over one shared CommonReqBean. onCreateView calls
 * loadConfig(null), whose reply fills config1 and picks the first year, then calls loadConfigTerm
 * with no listener. Its ProvinceConfigObserver fills config2, picks the first type, batch and
 * group, and calls loadProvinceScore, whose ProvinceScoreObserver fills the table. When a listener
 * is passed, either config loader skips the request if its config is already held and just runs
 * the listener.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MyLinearLayoutManager;
import com.dalvivan.drasanix.act.SchoolDetailScoreTabActivity;
import com.dalvivan.drasanix.adapter.TableAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.SchoolDetailConfig1;
import com.dalvivan.drasanix.netbean.SchoolDetailConfig2;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.event.PublishEvent;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class SchoolProvinceScoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * config1 holds the year list from loadConfig, and config2 the type, batch and group lists
     * from loadConfigTerm; a non-null value counts as already loaded when a listener is passed.
     */
    public SchoolDetailConfig1 config1;
    public SchoolDetailConfig2 config2;


    /**
     * Shared by all three requests; each step writes only its own fields, so values set earlier
     * (year, typeName, batchName, sgName, schoolId) carry into later requests.
     */
    public CommonReqBean reqBean = new CommonReqBean();

    /**
     * Backing list handed to tableAdapter in onCreateView; only ever changed in place.
     */
    public ArrayList provinceScores = new ArrayList();

    public TableAdapter tableAdapter;


    public RecyclerView recyclerView;


    @Override
    public final boolean shouldShowRetry() {
        return false;
    }

    public static final int INITIAL_TYPE = 0;

    /**
     * Static and taking the fragment so ProvinceConfigObserver can call it. Returns silently when
     * offline. userId and provinceCode are refreshed only when the global user detail info exists;
     * otherwise reqBean keeps its earlier values.
     */
    public static void loadProvinceScore(final SchoolProvinceScoreFragment fragment) {
        if (!NetworkUtil.isNetworkAvailable()) return;

        if (GlobleApplication.instance.userDetailInfo != null) {
            fragment.reqBean.userId = GlobleApplication.instance.userDetailInfo.userId;
            fragment.reqBean.provinceCode = GlobleApplication.instance.userDetailInfo.provinceCode;
        }
        // If the host activity is not a SchoolDetailScoreTabActivity, the cast throws; the
        // exception is only logged and the request still goes out with whatever schoolId reqBean
        // already holds.
        try {
            if (((SchoolDetailScoreTabActivity) fragment.getActivity()).schoolDetailBean != null) {
                fragment.reqBean.schoolId = ((SchoolDetailScoreTabActivity) fragment.getActivity()).schoolDetailBean.schoolId;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        NetUserManager.getInstance().schoolProvinceScore(fragment.reqBean, new ProvinceScoreObserver(fragment, fragment.getActivity()), fragment);
    }

    /**
     * With a listener and config2 already loaded, the listener runs at once and no request is
     * sent. Otherwise, when online, it refreshes the user and school fields as loadProvinceScore
     * does and sends the config-term request with type 1; ProvinceConfigObserver then applies the
     * defaults or runs the listener.
     */
    public static void loadConfigTerm(final SchoolProvinceScoreFragment fragment, final View.OnClickListener listener) {
        if (listener != null && fragment.config2 != null) {
            listener.onClick(null);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) return;

        if (GlobleApplication.instance.userDetailInfo != null) {
            fragment.reqBean.userId = GlobleApplication.instance.userDetailInfo.userId;
            fragment.reqBean.provinceCode = GlobleApplication.instance.userDetailInfo.provinceCode;
        }
        try {
            if (((SchoolDetailScoreTabActivity) fragment.getActivity()).schoolDetailBean != null) {
                fragment.reqBean.schoolId = ((SchoolDetailScoreTabActivity) fragment.getActivity()).schoolDetailBean.schoolId;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.reqBean.type = 1;
        NetUserManager.getInstance().schoolConfigTerm(fragment.reqBean, new ProvinceConfigObserver(fragment, fragment.getActivity(), listener), fragment);
    }

    /**
     * Same cache rule as loadConfigTerm, but keyed on config1; only userId and schoolId are
     * refreshed here, not provinceCode.
     */
    public final void loadConfig(final View.OnClickListener listener) {
        if (listener != null && config1 != null) {
            listener.onClick(null);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) return;

        if (GlobleApplication.instance.userDetailInfo != null) {
            reqBean.userId = GlobleApplication.instance.userDetailInfo.userId;
        }
        try {

            if (((SchoolDetailScoreTabActivity) getActivity()).schoolDetailBean != null) {
                reqBean.schoolId = ((SchoolDetailScoreTabActivity) getActivity()).schoolDetailBean.schoolId;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        reqBean.type = 1;
        NetUserManager.getInstance().schoolConfig(reqBean, new ApiGaoObserver(getActivity(), true) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(Object data) {
                SchoolDetailConfig1 resData = (SchoolDetailConfig1) data;
                config1 = resData;
                // With no listener, the first year is shown and stored, then loadConfigTerm
                // continues the chain. A null or empty yearList throws inside the try and is only
                // logged, and the chain still goes on to loadConfigTerm without a year.
                if (listener == null) {
                    try {
                        yearText.setText(String.valueOf(config1.yearList.get(0)));
                        reqBean.year = config1.yearList.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadConfigTerm(SchoolProvinceScoreFragment.this, null);
                } else {
                    // A null reply leaves config1 null and does not run the listener, so a later
                    // tap repeats the request.
                    if (resData != null) {
                        listener.onClick(null);
                    }
                }

            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

            }
        }, this);


    }

    /**
     * In layout order select_by_1 to select_by_4: year, type, batch and subject group; the last
     * three are made visible by ProvinceConfigObserver only when their lists are non-empty.
     */
    public TextView yearText, typeText, batchText, sgText;


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(PublishEvent event) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentTitle = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View rootView = inflater.inflate(R.layout.fragment_school_detail_province_score, container, false);
        View contentView = wrapContentWithTips(inflater, rootView, getString(R.string.order_tips_1));
        // The guard is needed because EventBus throws when the same subscriber registers twice and
        // onCreateView can run again on this instance; onDestroyView unregisters.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // 初始化视图

        recyclerView = rootView.findViewById(R.id.recyclerView);


        yearText = rootView.findViewById(R.id.select_by_1);
        typeText = rootView.findViewById(R.id.select_by_2);
        batchText = rootView.findViewById(R.id.select_by_3);
        sgText = rootView.findViewById(R.id.select_by_4);
        yearText.setOnClickListener(new ConfigClickListener(this));
        typeText.setOnClickListener(new ProvinceFilterClickListener(this));
        // These new lookups return the same views already held as batchText and sgText.
        rootView.findViewById(R.id.select_by_3).setOnClickListener(new TypeFilterClickListener(this));
        rootView.findViewById(R.id.select_by_4).setOnClickListener(new RankFilterClickListener(this));




        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        tableAdapter = new TableAdapter(R.layout.item_table_content_4_divide_3layout, provinceScores);
        recyclerView.setAdapter(tableAdapter);
        // Starts the load chain; offline it returns at once and the table stays empty.
        loadConfig(null);


        return contentView;
    }


    @Override
    public void onRefresh() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }


}
