/*
 * Lists the user's collections of type 3 in a RecyclerView with pull-to-refresh. Unlike the school
 * list, the first loadCollections call is made at the end of onCreateView, once the views and a
 * CommonSingleItemAdapter over collectList are in place. Each swipe reloads through onRefresh. A
 * successful collectionList reply replaces collectList's contents and notifies the adapter; a
 * failure or lack of network only stops the spinner. The EventBus registration made in
 * onCreateView is removed in onDestroyView.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CollectionBean;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.event.CollectionEvent;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class CollectedSpecialFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CommonSingleItemAdapter adapter;

    /**
     * Never reassigned: each load clears and refills this object, the same one handed to the
     * adapter in onCreateView.
     */
    public ArrayList collectList = new ArrayList<>();

    public CollectedSpecialFragment() {
        // 必须提供空构造
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmentTitle takes the "param1" argument; without arguments it is left as it was.
        if (getArguments() != null) {
            fragmentTitle = getArguments().getString("param1");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_review_ing, container, false);
        final View usableView = wrapContentWithTips(inflater, rootView, getString(R.string.order_tips_1));
        // Registration is skipped when already in place, since EventBus throws on a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);//将“刷新”进度转圈的颜色改为colorPrimary
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(this); //这里注意实现OnRefreshListener

        // retryView's clicks go to NoOpClickListener2, whose handler does nothing.
        retryView.setOnClickListener(new NoOpClickListener2());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        adapter = new CommonSingleItemAdapter<>(R.layout.item_collection_specail_or_professional_layout,collectList);
        recyclerView.setAdapter(adapter);

        // Called only after refreshLayout and adapter are assigned above, because loadCollections
        // touches refreshLayout at once when offline and the reply notifies adapter.
        loadCollections();

        return usableView;
    }

    /**
     * Nothing is loaded here; the first load already started in onCreateView.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public final void loadCollections() {
        // Offline, no request is made; the spinner is still stopped in case a swipe started it.
        if (!NetworkUtil.isConnected()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        CommonReqBean reqBean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        // Without userInfo the request goes out with userId unset.
        if (userInfo != null) {
            reqBean.userId = userInfo.userId;
        }
        reqBean.type = 3; // 3=专业
        NetUserManager.getInstance().collectionList(reqBean, new ApiGaoObserver(getActivity(), true) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public final void onSuccess(@NotNull Object data) {
                CollectionBean bean = (CollectionBean) data;
                refreshLayout.setRefreshing(false);
                // clear then addAll, so a reply replaces the rows: 5 shown rows and a reply of 2
                // leave 2.
                collectList.clear();
                collectList.addAll(bean.userCollectList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public final void onFail(int errorCode, String desc) {
                // Base failure handling first, then the spinner stops so a failed refresh does not
                // keep spinning.
                super.onFail(errorCode, desc);
                refreshLayout.setRefreshing(false);
            }
        }, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(CollectionEvent event) {
    }

    @Override
    public final boolean shouldShowRetry() {
        return false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A swipe reloads the full list from the server.
     */
    @Override
    public final void onRefresh() {
        loadCollections();
    }
}
