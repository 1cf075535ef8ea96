/*
 * Shows the user's collection list in a RecyclerView with pull-to-refresh. loadCollections runs
 * once the activity is created and again on every swipe. It sends a request carrying the user ID,
 * and its observer stops the spinner, replaces the shared collections list and notifies the
 * adapter. The fragment registers on EventBus when its view is built and unregisters when the view
 * is destroyed.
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

import app.event.PublishEvent;
import app.util.NetworkUtil;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CollectionBean;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;
import ui.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
	/**
	 * The adapter is given this same list instance, so clearing and refilling it in place is what
	 * updates the rows.
	 */
	public ArrayList collections = new ArrayList<>();
	public CommonSingleItemAdapter collectionAdapter;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has assigned refreshLayout, which loadCollections touches on
		// every path.
		loadCollections();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        	fragmentTitle = getArguments().getString("param1");
        }
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_review_ing, container, false);
		View root = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
		// EventBus throws when an already registered subscriber registers again, and onCreateView
		// can run more than once for the same fragment.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(this);
		// The base class's retry view gets a listener that ignores taps, so tapping it never
		// triggers a reload.
		retryView.setOnClickListener(new EmptyClickListener());
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        collectionAdapter = new CommonSingleItemAdapter(R.layout.item_collection_specail_or_professional_layout, collections);
        recyclerView.setAdapter(collectionAdapter);
        return root;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView, so each view lifecycle registers and
		// unregisters exactly once.
		EventBus.getDefault().unregister(this);
	}
	
    public final void loadCollections() {
        // With no network the spinner is stopped and no request is sent, so the list keeps its
        // previous contents.
        if (!NetworkUtil.isNetworkAvailable()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        CommonReqBean bean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        // When no user is signed in, userId stays unset and the request is still sent.
        if (userInfo != null) {
            bean.userId = userInfo.userId;
        }
        bean.type = 2;
        ApiGaoObserver ApiGaoObserver = new ApiGaoObserver(getActivity(), true) {
            @Override
            public final void onFail(int errorCode, String errorMsg) {
            	super.onFail(errorCode, errorMsg);
                // Stops the spinner after the base class has handled the failure, whether the load
                // came from a swipe or the first load.
                refreshLayout.setRefreshing(false);
            }
            @SuppressLint("NotifyDataSetChanged")
			@Override
            public final void onSuccess(Object t) {
            	CollectionBean legalProvinceBean = (CollectionBean) t;
                refreshLayout.setRefreshing(false);
                // Clearing first makes each refresh replace the list instead of appending to it.
                // For example, 3 old rows and 2 returned rows leave 2 rows.
                collections.clear();
            	collections.addAll(legalProvinceBean.userCollectList);
            	// This callback can arrive before onCreateView has created the adapter, so a null
            	// adapter is skipped.
            	if (null != collectionAdapter) {
            		collectionAdapter.notifyDataSetChanged();
				}
            }
        };
        NetUserManager.getInstance().collectionList(bean, ApiGaoObserver, this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(PublishEvent event){}
    
    @Override
    public final void onRefresh() {
    	loadCollections();
    }
}
