/*
 * Shows two lists of single-line items for a specialty detail page. Each list has its own
 * CommonSingleItemAdapter and backing ArrayList. Once the activity is created, it requests the job
 * details for the host activity's specialId. The response goes to SpecialJobObserver, which is
 * given this fragment. The fragment is registered on EventBus from onCreateView until
 * onDestroyView.
 */
package app.drasanix.fragment;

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
import com.dalvivan.drasanix.act.SearchSpecailDetailActivity;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.NetworkUtil;
import ui.base.BaseFragment;

/**
 * 选专业-专业详情-升学就业
 */
public class SpecialJobFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public RecyclerView recyclerView2;
    public CommonSingleItemAdapter adapter;
    public CommonSingleItemAdapter adapter2;
    /**
     * Backing list for the first list; its adapter holds this same instance.
     */
    public ArrayList items = new ArrayList();
    /**
     * Description text view, kept in a public field alongside the adapters and lists.
     */
    public TextView descText;
    /**
     * Backing list for the second list, held by adapter2.
     */
    public ArrayList items2 = new ArrayList();

    public SpecialJobFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentTitle = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_detail_job, container, false);
        View contentView = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
        descText = view.findViewById(R.id.specail_detail_job_des);

        recyclerView.setLayoutManager(new FixedLinearLayoutManager(getActivity()));
        // Both adapters use the same item layout and differ only in the list they hold.
        adapter = new CommonSingleItemAdapter(R.layout.item_special_detail_job_seek, items);
        recyclerView.setAdapter(adapter);

        recyclerView2.setLayoutManager(new StaticLinearLayoutManager(getActivity()));
        adapter2 = new CommonSingleItemAdapter(R.layout.item_special_detail_job_seek, items2);
        recyclerView2.setAdapter(adapter2);
        return contentView;
    }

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
        // onActivityCreated follows onCreateView, so the lists and adapters already exist when
        // this request is sent. Nothing is requested when offline.
        if (NetworkUtil.isConnected()) {
            CommonReqBean requestBody = new CommonReqBean();
            // Uses the login info (userInfo), not userDetailInfo as the school fragments do.
            PhoneLoginRePBean data = GlobleApplication.instance.userInfo;
            if (data != null) {
                requestBody.userId = data.userId;
            }
            try {
                // If the host is not SearchSpecailDetailActivity, the cast fails, the exception is
                // caught, and the request goes out without a specialId.
                requestBody.specialId = ((SearchSpecailDetailActivity) getActivity()).specialId;
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetUserManager.getInstance().specialJobdetail(requestBody,
                    new SpecialJobObserver(this, getActivity()), this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration done in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needed so EventBus accepts the registration; it ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(SearchEvent msg) {

    }
}
