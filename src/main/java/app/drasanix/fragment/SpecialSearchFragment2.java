/*
 * Shows the majors for one level in two panes: a left list of top-level entries, and a right
 * collapsible list of the first entry's groups and their items. onActivityCreated requests the
 * full list for the level, and the search button requests a keyword search. Both replies land in
 * specialList and go through refreshLists, which refills leftItems and collapseItems in place for
 * the adapters that wrap them. Left-pane taps go to a CallbackDispatcher with the code 14.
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
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.CallbackDispatcher;
import app.callback.ClickHandler;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class SpecialSearchFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @Override
    public final boolean shouldShowRetry() {
        return false;
    }


    public EditText keywordEdit;

    /**
     * Latest reply from either the initial load or a search; null until the first reply, and while
     * null refreshLists does nothing.
     */
    public SpecialListBean specialList;

    public RecyclerView leftRecycler, collapseRecycler;





    /**
     * leftAdapter wraps leftItems and collapseAdapter wraps collapseItems, so those lists must be
     * changed in place, never replaced.
     */
    public YixiangLeftAdapter<SpecialListBean.SpecialListBeanInner> leftAdapter;
    public SpecialCollapseAdapter collapseAdapter;


    /**
     * Sent with every request; starts at 1 and is overwritten from the "param1" argument in
     * onCreate.
     */
    public int level = 1;
    public ArrayList<SpecialListBean.SpecialListBeanInner> leftItems = new ArrayList<>();
    public ArrayList<MultiItemEntity> collapseItems = new ArrayList<>();

    /**
     * Stores the level under "param1" in the arguments, which the framework keeps when it
     * recreates the fragment; onCreate reads it back with 1 as the default.
     */
    public static SpecialSearchFragment2 newInstance(int level) {
        SpecialSearchFragment2 fragment = new SpecialSearchFragment2();
        Bundle args = new Bundle();
        args.putInt("param1", level);
        fragment.setArguments(args);
        return fragment;
    }

    public ArrayList moniSelect = new ArrayList();
    public ZhiyuanMoniReqBean moniReq = new ZhiyuanMoniReqBean();

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(SearchEvent event) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            level = getArguments().getInt("param1", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_special_search, container, false);
        View contentView = wrapContentWithTips(inflater, rootView, getString(R.string.order_tips_1));
        // The guard is needed because EventBus throws when the same subscriber registers twice;
        // unregistered in onDestroyView.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // 初始化视图
        keywordEdit = rootView.findViewById(R.id.et_keyword);
        leftRecycler = rootView.findViewById(R.id.recyclerViewLeft);
        collapseRecycler = rootView.findViewById(R.id.recyclerViewCollapse);
        rootView.findViewById(R.id.rl_select_school).setBackgroundResource(R.drawable.shape_white_15);
        leftRecycler.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        // 初始化适配器
        leftAdapter = new YixiangLeftAdapter<SpecialListBean.SpecialListBeanInner>(R.layout.item_left_special_collapse_layout, leftItems);
        leftAdapter.setOnItemClickListener(new CallbackDispatcher(this, 14));
        leftRecycler.setAdapter(leftAdapter);
        collapseRecycler.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        collapseAdapter = new SpecialCollapseAdapter(collapseItems, false, false);
        // Right-pane item taps all go to the shared ClickHandler.TYPE_2 instance.
        collapseAdapter.setOnItemClickListener(ClickHandler.TYPE_2);
        collapseRecycler.setAdapter(collapseAdapter);
        keywordEdit.setHint("请输入专业名字");


        // Searches go through SpecialSearchClickListener, which reads level and keywordEdit from
        // this fragment.
        rootView.findViewById(R.id.tv_search).setOnClickListener(new SpecialSearchClickListener(this));

        return contentView;
    }


    public static final int DEFAULT_LEVEL = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial load is sent here, after onCreateView has built both adapters, which
        // refreshLists needs when the reply arrives; offline it is skipped and both panes stay
        // empty.
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean reqBean = new CommonReqBean();
            if (GlobleApplication.instance.userInfo != null) {
                reqBean.userId = GlobleApplication.instance.userInfo.userId;
            }
            reqBean.level = level;
            NetUserManager.getInstance().specialLists(reqBean, new SpecialListObserver(this, getActivity()), this);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Static and takes the fragment so that both observers can call it. Does nothing while
     * specialList is null; otherwise the right pane shows entry 0's groups.
     */
    public static void refreshLists(SpecialSearchFragment2 f) {
        if (f.specialList != null) {
            f.leftItems.clear();
            // The left pane always mirrors the whole reply.
            f.leftItems.addAll(f.specialList.specialList);
            f.leftAdapter.notifyDataSetChanged();
            // A search without hits empties the right pane too.
            if (f.specialList.specialList.isEmpty()) {
                f.collapseItems.clear();
                f.collapseAdapter.notifyDataSetChanged();
                return;
            }
            // Each group's infoList becomes its sub-items so the collapsible adapter can expand
            // it. For example, if entry 0 has three groups with 4, 0 and 2 items, the right pane
            // shows three group rows that open to 4, 0 and 2 children.
            for (int i = 0; i < f.specialList.specialList.get(0).level3List.size(); i++) {
                SpecialListBean.SpecialListBeanInner.Level3ListBean leve3 = f.specialList.specialList.get(0).level3List.get(i);
                leve3.setSubItems(leve3.infoList);
            }
            // Only entry 0's groups are shown here; picking another left entry is left to the left
            // pane's tap handler.
            f.collapseItems.clear();
            f.collapseItems.addAll(f.specialList.specialList.get(0).level3List);
            f.collapseAdapter.notifyDataSetChanged();
        }
    }
}
