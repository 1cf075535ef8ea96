/*
 * Previews the user's school choices in a RecyclerView. The rows come from one of two sources,
 * chosen by the host activity's fromDetail flag. When the flag is false, the schoolList already
 * held by PreviewZhiyuanActivity is copied into items. When it is true and the network is up,
 * detailVoluntary is requested and PreviewZhiyuanObserver handles the reply for this fragment.
 * Child clicks in rows go through a CallbackDispatcher, and EventBus registration follows the
 * view's lifecycle.
 */
package app.drasanix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.CallbackDispatcher;
import app.util.NetworkUtil;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;
import com.dalvivan.drasanix.adapter.PreviewZhiyuanAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.netbean.ZhiyuanEditSubmitReqBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;
import com.dalvivan.drasanix.request.NetUserManager;
import ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewZhiyuanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public static final int DEFAULT_INDEX = 0;
    private List<String> list = new ArrayList<>();
    private ZhiyuanMoniReqBean bean = new ZhiyuanMoniReqBean();
    public PreviewZhiyuanAdapter adapter;
	public ArrayList items = new ArrayList<>();
	public ZhiyuanEditSubmitReqBean submitBean = new ZhiyuanEditSubmitReqBean();
	private List data = new ArrayList<>();
    
    @Override
    public final boolean shouldShowRetry() {
    	// Returning false tells the base fragment not to offer a retry view for this screen.
    	return false;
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
		View view = inflater.inflate(R.layout.fragment_zhiyuan_preview, container, false);
		View root = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
        // The host must be a PreviewZhiyuanActivity, or this cast throws ClassCastException. Its
        // fromDetail flag decides whether rows are copied locally or fetched.
        if (!((PreviewZhiyuanActivity) getActivity()).fromDetail) {
			// Rows are appended to items, and the adapter created below wraps that same list.
			items.addAll(((PreviewZhiyuanActivity) getActivity()).schoolList);
        }
		recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PreviewZhiyuanAdapter(items);
        recyclerView.setAdapter(adapter);
        // Clicks on child views inside a row go to a CallbackDispatcher built with this fragment
        // and code 11.
        adapter.setOnItemChildClickListener(new CallbackDispatcher(this, 11));
        if (((PreviewZhiyuanActivity) getActivity()).fromDetail) {
            // Without a network the request is skipped, so a detail preview shows an empty list.
            if (NetworkUtil.isNetworkAvailable()) {
                CommonReqBean reQ = new CommonReqBean();
                PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
                if (userInfo != null) {
                    reQ.userId = userInfo.userId;
                }
                // Any exception while reading userVoluntaryId is printed, and the request is still
                // sent without uvId.
                try {
                    reQ.uvId = ((PreviewZhiyuanActivity)getActivity()).userVoluntaryId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NetUserManager.getInstance().detailVoluntary(reQ, new PreviewZhiyuanObserver(this, getActivity()), this);
            }
        }
        
        return root;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

    /**
     * Empty subscriber that lets EventBus accept this class's registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(SearchEvent event) {    
    }
    
    /**
     * Swipe refresh does nothing on this screen, so the list changes only through the paths in
     * onCreateView.
     */
    @Override
    public final void onRefresh() {
    }
}
