/*
 * Shows a paged list of schools inside a ZhiyuanMoniActivity. onCreateView wires a
 * ZhiyuanMoniAdapter over schoolList, a ScrollGuardLayoutManager and a ZhiyuanLoadMoreListener.
 * Page 1 is loaded in onActivityCreated, a SearchEvent restarts from page 1 with a new keyword and
 * source, and the listener asks for later pages. requestSchools fills the activity's request bean
 * and calls aiRecommend or onekeyMoniRecommend; both replies go to handleResponse, which updates
 * the list, the paging flag, the scroll lock and pay card, and the activity's tab titles.
 * layoutMode serves as the page number shared with the listener.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity;
import com.dalvivan.drasanix.adapter.ZhiyuanMoniAdapter;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.callback.ClickDispatcher;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class ZhiyuanMoniFragment extends BaseFragment {
    public static final int initialType = 0;

    //AI智能or手动填报
    public RecyclerView recyclerView;
    public ZhiyuanMoniAdapter adapter;
    /**
     * Only cleared and appended to, never reassigned, so it stays the object given to the adapter
     * and posted on EventBus.
     */
    public ArrayList<ZhiyuanMoniResponseBean.SchoolListBean> schoolList = new ArrayList<>();

    /**
     * Replaced by the activity's reqBean in requestSchools whenever the fragment is attached, so
     * the fields written there change the activity's own object.
     */
    public ZhiyuanMoniReqBean requestBean = new ZhiyuanMoniReqBean();


    /**
     * Defaults to 1; onCreate replaces it with the "param1" int stored by newInstance. It is sent
     * as requestBean.type on every request.
     */
    public int type = 1;

    /**
     * Null until a SearchEvent supplies one; sent with every request, load-more pages included.
     */
    public String keyword;

    public ZhiyuanMoniFragment() {
        // 必须提供空构造
    }

    /**
     * Putting the value in the arguments Bundle lets onCreate read it again when the system
     * recreates the fragment through its empty constructor.
     */
    public static ZhiyuanMoniFragment newInstance(int param1) {
        ZhiyuanMoniFragment fragment = new ZhiyuanMoniFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("param1");
        }
    }

    /**
     * Set in onCreateView; ZhiyuanLoadMoreListener reads the last visible position from it.
     */
    public ScrollGuardLayoutManager layoutManager;

    @Nullable
    @Override
    public final View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zhiyuan_moni, container, false);
        final View usableView = wrapContentWithTips(inflater, rootView, getString(R.string.order_tips_1));
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new ScrollGuardLayoutManager(this,getActivity());

        recyclerView.setLayoutManager(layoutManager);
        adapter = new ZhiyuanMoniAdapter(schoolList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new ClickDispatcher(this,15));

        recyclerView.addOnScrollListener(new ZhiyuanLoadMoreListener(this));

        return usableView;
    }
    /**
     * Starts true so the list scrolls before any reply; handleResponse sets it and
     * ScrollGuardLayoutManager reads it on every scroll check.
     */
    public boolean unlocked = true;

    @Override
    public final boolean shouldShowRetry() {
        return false;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load asks for page 1 from onekeyMoniRecommend, since fromai is false.
        requestSchools(false,false);
    }

    public final void requestSchools(boolean more, boolean fromai) {
        // A load-more that is not made or fails gives back the page the scroll listener took, so
        // the next scroll to the end asks for it again.
        if (!NetworkUtil.isConnected()) {
            // e.g. the listener has moved layoutMode from 2 to 3; offline it goes back to 2.
            if (more) {
                layoutMode = layoutMode - 1;
            }
            return;
        }

        // When detached, the previous requestBean is reused.
        if (getActivity() != null) {
            requestBean = ((ZhiyuanMoniActivity) getActivity()).reqBean;
        }

        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            requestBean.userId = userInfo.userId;
        }
        requestBean.type = type;
        requestBean.keyword = keyword;
        // A fresh load restarts at page 1; a load-more keeps the page the listener set.
        if (!more) {
            layoutMode = 1;
        }
        requestBean.pageNo = layoutMode;

        //获取专业或院校列表
        if (fromai) {
            // fromai picks the endpoint; both branches share the same reply handling and page
            // rollback.
            NetUserManager.getInstance().aiRecommend(requestBean, new ApiGaoObserver(getActivity(), true) {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public final void onSuccess(@NotNull Object data) {
                    ZhiyuanMoniResponseBean bean = (ZhiyuanMoniResponseBean) data;
                    // handleResponse is static and takes the fragment explicitly, so the anonymous
                    // observer passes ZhiyuanMoniFragment.this.
                    handleResponse(ZhiyuanMoniFragment.this, bean, more);
                }

                @Override
                public final void onFail(int errorCode, String desc) {
                    super.onFail(errorCode, desc);
                    if (more) {
                        layoutMode = layoutMode - 1;
                    }
                }
            }, this);

        } else {
            NetUserManager.getInstance().onekeyMoniRecommend(requestBean, new ApiGaoObserver(getActivity(), true) {

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public final void onSuccess(@NotNull Object data) {
                    ZhiyuanMoniResponseBean bean = (ZhiyuanMoniResponseBean) data;
                    handleResponse(ZhiyuanMoniFragment.this, bean, more);
                }

                @Override
                public final void onFail(int errorCode, String desc) {
                    super.onFail(errorCode, desc);
                    if (more) {
                        layoutMode = layoutMode - 1;
                    }
                }
            }, this);

        }
    }

    public static void handleResponse(ZhiyuanMoniFragment fragment, ZhiyuanMoniResponseBean bean, boolean more) {
        // True means the server has another page; ZhiyuanLoadMoreListener asks for more only while
        // it is true.
        fragment.isLoading = bean.isNextPage == 1;
        // e.g. 10 rows shown and a reply of 5: a fresh load leaves 5, a load-more leaves 15.
        if (!more) {
            fragment.schoolList.clear();
        }
        fragment.schoolList.addAll(bean.schoolList);


        // VIP users get the pay card hidden and scrolling unlocked. Other users can scroll only
        // while the list has at most two rows, e.g. 3 rows show the card and lock scrolling. In
        // each branch unlocked is set after setPayCardVisible, so if the cast or call throws,
        // unlocked keeps its previous value.
        if(GlobleApplication.instance.userDetailInfo.isVip == 1) {
            //whether hide unlock
            try {
                ((ZhiyuanMoniActivity) fragment.getActivity()).setPayCardVisible(false);
                fragment.unlocked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            if(fragment.schoolList.size()>2) {
                //whether hide unlock
                try {
                    ((ZhiyuanMoniActivity) fragment.getActivity()).setPayCardVisible(true);
                    fragment.unlocked = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    ((ZhiyuanMoniActivity) fragment.getActivity()).setPayCardVisible(false);
                    fragment.unlocked = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        //refresh header title statistics
        ZhiyuanMoniActivity activity = (ZhiyuanMoniActivity) fragment.getActivity();
        // The three tab titles are rebuilt from the reply's counts through format strings, and
        // tabView.refresh runs only after all three are written.
        activity.tabTitles[0] = activity.getString(R.string.result_num_1, bean.sprintNum);
        activity.tabTitles[1] = activity.getString(R.string.result_num_2, bean.safeNum);
        activity.tabTitles[2] = activity.getString(R.string.result_num_3, bean.keepNum);
        activity.tabView.refresh();

        // Posts the list object itself, so subscribers receive the live list rather than a copy.
        EventBus.getDefault().post(fragment.schoolList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(SearchEvent event) {
        // Keyword and source are stored first so later load-more requests from
        // ZhiyuanLoadMoreListener reuse them; this request restarts at page 1.
        keyword = event.keyword;
        fromAi = event.isFromAi;
        requestSchools(false, fromAi);

    }


    /**
     * Source of the current list, false until a SearchEvent sets it; ZhiyuanLoadMoreListener
     * passes it to requestSchools.
     */
    public boolean fromAi;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, which registers again when the view is
        // rebuilt.
        EventBus.getDefault().unregister(this);
    }

}
