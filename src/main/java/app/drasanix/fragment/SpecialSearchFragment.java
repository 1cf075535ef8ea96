/*
 * Shows specials for one level in two panes: top-level groups on the left, and on the right the
 * first group's level-3 entries, which expand into info items. onActivityCreated loads the initial
 * list through specialRank, and the search button sends a keyword search through
 * SearchClickListener. Both observers store their response in specialList and call
 * refreshSpecials. refreshSpecials rebuilds leftItems and collapseItems in place and notifies both
 * adapters. Left taps go to a CallbackDispatcher with code 13, and right taps go to
 * ClickHandler.TYPE_1.
 */
package app.drasanix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MyLinearLayoutManager;
import com.dalvivan.drasanix.adapter.SpecialCollapseAdapter;
import com.dalvivan.drasanix.adapter.YixiangLeftAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.callback.CallbackDispatcher;
import app.callback.ClickHandler;
import ui.base.BaseFragment;
import app.util.NetworkUtil;

public class SpecialSearchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Starts at 1, and onCreate overwrites it from the "param1" argument, again falling back to 1.
     */
    public int level = 1;
    public RecyclerView leftRecyclerView;

    public RecyclerView collapseRecyclerView;

    public YixiangLeftAdapter<SpecialListBean.SpecialListBeanInner> leftAdapter;
    public SpecialCollapseAdapter collapseAdapter;
    /**
     * Backing list of the left adapter, which refreshSpecials refills in place.
     */
    public ArrayList<SpecialListBean.SpecialListBeanInner> leftItems = new ArrayList<>();
    /**
     * Backing list of the right adapter, holding level-3 groups whose info items become sub items.
     */
    public ArrayList<MultiItemEntity> collapseItems = new ArrayList<>();
    /**
     * The latest response from either the initial load or a search; refreshSpecials reads only
     * this field.
     */
    public SpecialListBean specialList;
    public EditText keywordInput;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Android recreates fragments through a public no-argument constructor, which is why the level
     * travels in the arguments rather than in a constructor.
     */
    public SpecialSearchFragment() {
    }

    public static SpecialSearchFragment newInstance(int level) {
        SpecialSearchFragment fragment = new SpecialSearchFragment();
        Bundle args = new Bundle();
        // The same "param1" key is read back in onCreate.
        args.putInt("param1", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a network no initial request is sent, and both lists stay empty.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        CommonReqBean bean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) bean.userId = userInfo.userId;
        bean.level = level;
        // The initial request carries only the user id and the level, with no keyword.
        NetUserManager.getInstance().specialRank(bean, new SpecialRankObserver(this, getActivity()), this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            level = getArguments().getInt("param1", 1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_search, container, false);
        View root = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.keywordInput = view.findViewById(R.id.et_keyword);
        leftRecyclerView = view.findViewById(R.id.recyclerViewLeft);
        collapseRecyclerView = view.findViewById(R.id.recyclerViewCollapse);
        // The rl_select_school container is styled and then hidden, so it stays GONE on this
        // screen.
        view.findViewById(R.id.rl_select_school).setBackgroundResource(R.drawable.shape_white_15);
        view.findViewById(R.id.rl_select_school).setVisibility(View.GONE);
        leftRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        leftAdapter = new YixiangLeftAdapter(R.layout.item_left_special_collapse_layout, leftItems);
        leftAdapter.setOnItemClickListener(new CallbackDispatcher(this, 13));
        leftRecyclerView.setAdapter(leftAdapter);

        collapseRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        collapseAdapter = new SpecialCollapseAdapter(collapseItems, true, false);
        collapseAdapter.setOnItemClickListener(ClickHandler.TYPE_1);
        collapseRecyclerView.setAdapter(collapseAdapter);

        // Chinese hint asking the user to type a specialty name.
        keywordInput.setHint("请输入专业名字");
        view.findViewById(R.id.tv_search).setOnClickListener(new SearchClickListener(this));
        return root;
    }

    /**
     * Rebuilds both lists from specialList. A null specialList leaves them unchanged. The right
     * list is filled from the first group.
     */
    public static void refreshSpecials(SpecialSearchFragment self) {
        // Both adapters must already exist, so this may only run after onCreateView.
        if (self.specialList != null) {
            self.leftItems.clear();
            self.leftItems.addAll(self.specialList.specialList);
            self.leftAdapter.notifyDataSetChanged();
            // A search without hits empties the right list too.
            if (self.specialList.specialList.isEmpty()) {
                self.collapseItems.clear();
                self.collapseAdapter.notifyDataSetChanged();
                return;
            }
            // Sub items are attached only for the first group. For example, a response with groups
            // A and B lists A and B on the left and only A's level-3 entries on the right.
            for (SpecialListBean.SpecialListBeanInner.Level3ListBean leve3 : self.specialList.specialList.get(0).level3List) {
                leve3.setSubItems(leve3.infoList);
            }

            self.collapseItems.clear();
            self.collapseItems.addAll(self.specialList.specialList.get(0).level3List);
            self.collapseAdapter.notifyDataSetChanged();
        }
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
    public void publish(SearchEvent event) {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a destroyed view no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
