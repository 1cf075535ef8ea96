/*
 * Shows a paged school ranking for one rank type, built from a tips wrapper, a vertical list and a
 * bottom-of-list scroll listener. loadRanks sends the rank type, the user id when logged in, and a
 * page number to NetUserManager. A first load resets paging to page 1 and replaces the list. Later
 * loads triggered by LoadMoreScrollListener3 use the page number it advanced and append to the
 * list. Each response updates the title, the description and the hasNextPage flag.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SchoolRankBean;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.base.BaseFragment;
import app.util.NetworkUtil;

public class SchoolRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set from the last response's isNextPage; while it is false, LoadMoreScrollListener3 requests
     * no further pages.
     */
    public boolean hasNextPage;
    /**
     * The adapter is given this same list, so rows appear by adding to it and then notifying the
     * adapter.
     */
    public ArrayList schools = new ArrayList<>();
    public SchoolRankBean rankBean;
    public int rankType;
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView contentView;
    public CommonSingleItemAdapter adapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment SchoolRankFragment.
     */
    public static SchoolRankFragment newInstance(int param1) {
        SchoolRankFragment fragment = new SchoolRankFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "param1" gives rank type 1; with no arguments at all, rankType stays 0.
            this.rankType = getArguments().getInt("param1", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_rank, container, false);
        View wrap = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        // Checked first because EventBus throws when the same subscriber is registered twice;
        // onDestroyView unregisters, so a recreated view registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        titleView = view.findViewById(R.id.tv_rank_des_1);
        contentView = view.findViewById(R.id.tv_rank_des_2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //学校排名
        adapter = new CommonSingleItemAdapter(R.layout.item_school_rank_layout, schools);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener3(this));
        // The first page is requested after the adapter is set, so its response can notify the
        // adapter.
        loadRanks(false);
        return wrap;
    }

    public void loadRanks(boolean loadMore) {
        // Without a network, nothing is requested and the list keeps its current rows.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        CommonReqBean req = new CommonReqBean();
        PhoneLoginRePBean beanLogin = GlobleApplication.instance.userInfo;
        if (beanLogin != null) {
            req.userId = beanLogin.userId;
        }
        req.rankType = rankType;
        //第几页
        req.pageNo = layoutMode;
        if (!loadMore) {
            layoutMode = 1;
            req.pageNo = 1;
        }
        NetUserManager.getInstance().schoolRank(req, new ApiGaoObserver(getActivity(), true) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(Object t) {
                SchoolRankBean bean = (SchoolRankBean) t;
                rankBean = bean;
                titleView.setText(rankBean.title);
                contentView.setText(rankBean.content);
                // Only the value 1 means more pages exist; any other value stops further loading.
                hasNextPage = rankBean.isNextPage == 1;
                // A fresh load replaces the rows, while a load-more appends the new page after the
                // existing rows.
                if (!loadMore) {
                    schools.clear();
                }
                schools.addAll(rankBean.schoolList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, this);
    }


    @Override
    public boolean shouldShowRetry() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(SearchEvent event) {

    }
}
