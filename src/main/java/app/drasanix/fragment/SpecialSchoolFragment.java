/*
 * Shows a paged list of schools for the specialId held by the host SearchSpecailDetailActivity.
 * onActivityCreated loads page 1, and a LoadMoreScrollListener is attached to the list.
 * loadSchools(false) resets the page and replaces the list, while loadSchools(true) requests the
 * current pageNo and appends the results. Each response sets isLoading from the server's
 * isNextPage flag.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MyLinearLayoutManager;
import com.dalvivan.drasanix.act.SearchSpecailDetailActivity;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SchoolResultBean;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import ui.base.BaseFragment;
import app.util.NetworkUtil;

public class SpecialSchoolFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public CommonSingleItemAdapter adapter;
    /**
     * Updated in place by loadSchools, so it stays the same object that was handed to the adapter.
     */
    public ArrayList schools = new ArrayList();
    /**
     * Starts at 1. loadSchools sends it as is for load-more calls and resets it to 1 otherwise.
     */
    public int pageNo = 1;
    public RecyclerView recyclerView;


    public final void loadSchools(boolean loadMore) {
        if (!NetworkUtil.isNetworkAvailable()) return;
        CommonReqBean bean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) bean.userId = userInfo.userId;
        // With any other host the cast fails, and the fresh request goes out without a specialId.
        try {
            SearchSpecailDetailActivity activity = (SearchSpecailDetailActivity) getActivity();
            bean.specialId = activity.specialId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, loadSchools(true) with pageNo 3 requests page 3, while loadSchools(false)
        // always requests page 1.
        if (!loadMore) pageNo = 1;
        bean.pageNo = pageNo;
        NetUserManager.getInstance().specialSchool(bean, new ApiGaoObserver(getActivity(), true) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(Object result) {
                SchoolResultBean config2 = (SchoolResultBean) result;
                // Becomes true only when isNextPage is 1, e.g. isNextPage 0 gives false.
                isLoading = config2.isNextPage == 1;
                // Clearing only on a fresh load makes load-more append, e.g. two pages of 20 leave
                // 40 schools.
                if (!loadMore) schools.clear();
                schools.addAll(config2.schoolList);
                // Guards against a response that arrives before onCreateView has built the
                // adapter.
                if (adapter != null) adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        }, this);
    }

    @Override
    public final boolean shouldShowRetry() {
        return false;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the adapter already exists when this first
        // load returns.
        loadSchools(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "param1" argument supplies the title here, not a level.
            fragmentTitle = getArguments().getString("param1");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_detail_school, container, false);
        View root = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        // The check avoids a second registration when the view is created again; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        adapter = new CommonSingleItemAdapter(R.layout.item_special_detail_school_layout, schools);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        return root;
    }

    @Override
    public final void onRefresh() {

    }

    /**
     * Gives the class a subscriber method, which greenrobot EventBus requires before register
     * accepts it; the handler itself does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(SearchEvent event) {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
