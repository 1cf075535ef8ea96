/*
 * Lists schools in a paged list with four filter buttons, and opens a result screen when a school
 * is tapped. loadSchools sends the shared reqBean with the page number taken from layoutMode, and
 * either replaces or appends to schoolList, which the adapter wraps directly. The reply's
 * isNextPage flag is kept in isLoading. The scroll listener is given this fragment, through which
 * that paging state is reached. EventBus registration lasts from onCreateView to onDestroyView.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.event.PublishEvent;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class SchoolSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Reused for every page request; loadSchools sets only userId and pageNo, so any other fields
     * keep their values between requests.
     */
    public CommonReqBean reqBean = new CommonReqBean();

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(PublishEvent event) {

    }
    public RecyclerView recyclerView;
    /**
     * Backing list of schoolAdapter and the source that SpecialItemClickListener2 indexes by
     * position; it is only changed in place.
     */
    public ArrayList schoolList = new ArrayList();
    @Override
    public final boolean shouldShowRetry() {
        return false;
    }

    public CommonSingleItemAdapter schoolAdapter;

    public static final int INITIAL_PAGE = 0;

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


        View rootView = inflater.inflate(R.layout.fragment_new_drasanix_select_by_school, container, false);
        View contentView = wrapContentWithTips(inflater, rootView, getString(R.string.order_tips_1));
        // The guard is needed because EventBus throws when the same subscriber registers twice;
        // unregistered in onDestroyView.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // 初始化视图
        recyclerView = rootView.findViewById(R.id.recyclerView);




        rootView.findViewById(R.id.select_by_1).setOnClickListener(new DialogOpenClickListener(this));
        rootView.findViewById(R.id.select_by_2).setOnClickListener(new SubjectClickListener(this));
        rootView.findViewById(R.id.select_by_3).setOnClickListener(new SelectBy3ClickListener(this));
        rootView.findViewById(R.id.select_by_4).setOnClickListener(new SelectBy4ClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 初始化适配器
        schoolAdapter = new CommonSingleItemAdapter(R.layout.item_new_drasanix_school_layout, schoolList);
        // A tap opens the result screen for the schoolList entry at that position.
        schoolAdapter.setOnItemClickListener(new SpecialItemClickListener2(this));
        recyclerView.setAdapter(schoolAdapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener2(this));
        // The first load passes false, so it starts from page 1 and replaces the list.
        loadSchools(false);


        return contentView;
    }


    /**
     * isRefresh false starts again from page 1 and replaces schoolList. isRefresh true sends
     * layoutMode as it stands and appends the reply, so a caller wanting the next page sets
     * layoutMode first.
     */
    public final void loadSchools(final boolean isRefresh) {
        if (!NetworkUtil.isNetworkAvailable()) return;

        if (GlobleApplication.instance.userInfo != null)
            reqBean.userId = GlobleApplication.instance.userInfo.userId;

        try {
            // always throws; the request is sent from the catch block
            throw null;
        }catch (Exception e){
            e.printStackTrace();
            // Example: a first call sets layoutMode to 1 and requests page 1; if layoutMode is
            // then set to 2 and loadSchools(true) is called, page 2 is requested and appended.
            if (!isRefresh) {
                layoutMode = 1;
            }
            reqBean.pageNo = layoutMode;

            NetUserManager.getInstance().getSchools(reqBean, new ApiGaoObserver(getActivity(), true) {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(Object data) {

                    GetShcoolBean resData = (GetShcoolBean) data;
                    // isLoading is true exactly when the server reports another page (isNextPage
                    // == 1), so here it means "more pages exist", not "request in flight".
                    isLoading = resData.isNextPage == 1;
                    // The list is cleared only when the reply arrives, so old rows stay shown
                    // while waiting and remain if the request fails.
                    if (!isRefresh) {
                        schoolList.clear();
                    }
                    schoolList.addAll(resData.schoolList);
                    if (schoolAdapter != null)
                        schoolAdapter.notifyDataSetChanged();


                }

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                }
            }, this);

        }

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
