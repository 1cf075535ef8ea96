/*
 * Shows a collapsible list of level-3 special groups for the level passed in the "param1"
 * argument. onCreateView builds the adapter over the specials list and starts loadSpecials with an
 * empty keyword. loadSpecials fills the reused request with the user id, level, keyword and the
 * host activity's subjects, and sends it. On success it flattens every group's level3List into
 * specials and refreshes the adapter. Item taps go to SpecialItemClickListener, which reads
 * specials and request from this fragment. EventBus registration is made in onCreateView and is
 * undone in onDestroyView.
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
import com.dalvivan.drasanix.act.NewDrasanixSelectByCustomSpecialResultActivity;
import com.dalvivan.drasanix.adapter.SpecialCollapseAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import ui.base.BaseFragment;
import app.util.NetworkUtil;
import app.event.EventMessage;

public class CustomSpecialFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Taken from the "param1" argument in onCreate; stays 0 when the fragment has no arguments.
     */
    public int level;
    /**
     * One request object is reused for every load, so fields not set again keep their earlier
     * values. SpecialItemClickListener also hands this object to the next screen.
     */
    public CommonReqBean request = new CommonReqBean();

    // Holds level-3 groups and, once expanded, their info items
    public ArrayList specials = new ArrayList<>();
    public SpecialCollapseAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Sends one request with the given keyword and, on success, replaces the whole list.
     * onCreateView calls it with "".
     */
    public final void loadSpecials(String keyword) {
        // Without a network nothing is sent, and the list keeps its current contents.
        if (!NetworkUtil.isNetworkAvailable()) return;
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        // When no user is logged in, userId keeps whatever the reused request already held.
        if (userInfo != null) request.userId = userInfo.userId;
        request.level = level;
        request.keyword = keyword;
        // If the host is not a NewDrasanixSelectByCustomSpecialResultActivity, the cast fails.
        // firstSub and toSub then keep whatever the request already held.
        try {
            NewDrasanixSelectByCustomSpecialResultActivity activity = (NewDrasanixSelectByCustomSpecialResultActivity) getActivity();
            request.firstSub = activity.firstSubject;
            request.toSub = activity.toSubjects;
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUserManager.getInstance().newDrasanixSelectByCustom(request, new ApiGaoObserver(getActivity(), true) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(Object result) {
                SpecialListBean bean = (SpecialListBean) result;
                // Flattens all top-level groups in response order, e.g. two groups with 3 and 2
                // level-3 items give 5 entries, the first group's 3 coming first.
                ArrayList<SpecialListBean.SpecialListBeanInner.Level3ListBean> temps = new ArrayList<>();
                for (SpecialListBean.SpecialListBeanInner specailItem : bean.specialList) {
                    temps.addAll(specailItem.level3List);
                }
                for (SpecialListBean.SpecialListBeanInner.Level3ListBean special : temps) {
                    // Attaching infoList as sub items is what lets each level-3 row expand into
                    // its info items.
                    special.setSubItems(special.infoList);
                }
                // The list is updated in place, so it stays the same object that was handed to the
                // adapter in onCreateView.
                specials.clear();
                specials.addAll(temps);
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
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            level = getArguments().getInt("param1");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_drasanix_select_by_custom_special, container, false);
        // Lookups below use the inflated view, while the wrapped root is what the fragment
        // returns.
        View root = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        // The check avoids a second registration when the view is created again; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        adapter = new SpecialCollapseAdapter(specials, false, true);
        adapter.setOnItemClickListener(new SpecialItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // The first load runs only after the adapter is set, so onSuccess can notify it.
        loadSpecials("");
        return root;
    }

    @Override
    public final boolean shouldShowRetry() {
        return false;
    }

    @Override
    public final void onRefresh() {

    }

    /**
     * Gives the class a subscriber method, which greenrobot EventBus requires before register
     * accepts it; the handler itself does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(EventMessage event) {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a destroyed view no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
