/*
 * Shows a vertical list of articles for one article type, fetched from the server and drawn by an
 * adapter that shares the fragment's articles list. onCreate reads the type from the arguments,
 * and onCreateView builds the list and calls loadArticles(false) to fetch the first page.
 * loadArticles(true) adds the next page after the rows already shown. The fragment stays
 * registered on the default EventBus from onCreateView until onDestroyView.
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
import com.dalvivan.drasanix.adapter.IndexRecommendAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.ZixunArticleBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.CommonClickListener;
import app.event.EventMessage;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class ArticleListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Article type sent with every request; stays 1 only when the fragment has no arguments
     * bundle.
     */
    public int articleTypeId = 1;
    public IndexRecommendAdapter adapter;
    /**
     * The adapter holds this same list instance, and loadArticles changes it in place before
     * notifying, so the field must not be reassigned once the adapter exists.
     */
    public ArrayList articles = new ArrayList();
    public static final int ZERO = 0;
    /**
     * Set from each successful response: true only when isNextPage equals 1.
     */
    public boolean hasNextPage;
    public RecyclerView recyclerView;

    public ArticleListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "param1" sends type 0
            // rather than the default 1.
            articleTypeId = getArguments().getInt("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_drasanix_select_by_custom_special, container, false);
        // The wrapper is what the system shows, but child views are still looked up in the
        // inflated layout below.
        View contentView = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        // EventBus throws when the same subscriber registers twice, so a view recreated before
        // unregistering would fail without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Built on the shared articles list, so later changes to the list appear after a notify.
        adapter = new IndexRecommendAdapter(articles);
        //滚动事件
        recyclerView.addOnScrollListener(new PagingScrollListener(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(CommonClickListener.WEICI_CLICK);
        // The first load replaces the list rather than appending to it.
        loadArticles(false);
        return contentView;
    }


    /**
     * Builds a request from the logged-in user, the current page and the article type, then fills
     * the list from the response. Nothing is sent and nothing is shown when there is no
     * connection. When append is false, the page goes back to 1. When append is true, the stored
     * layoutMode is used as the page, so callers advance it first. For example, with layoutMode 3,
     * append true asks for page 3, and append false asks for page 1 and resets layoutMode to 1.
     */
    public void loadArticles(final boolean append) {
        if (NetworkUtil.isConnected()) {
            CommonReqBean requestBody = new CommonReqBean();
            // Without stored user info the request goes out with no userId.
            PhoneLoginRePBean data = GlobleApplication.instance.userInfo;
            if (data != null) {
                requestBody.userId = data.userId;
            }
            requestBody.pageNo = layoutMode;
            //是叠加的话就新增，否则就是新的
            if (!append) {
                // Resets the stored page so later appends continue from page 1.
                layoutMode = 1;
                requestBody.pageNo = 1;
            }
            requestBody.articleTypeId = articleTypeId;
            NetUserManager.getInstance().zixunArticle(requestBody,
                    new ApiGaoObserver(getActivity(), true) {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onSuccess(Object data) {
                            ZixunArticleBean bean = (ZixunArticleBean) data;
                            hasNextPage = bean.isNextPage == 1;
                            // The old rows are cleared only once the response arrives, so they
                            // stay visible while the request is in flight.
                            if (!append) {
                                articles.clear();
                            }
                            articles.addAll(bean.articleList);
                            // Guards the notify in case the callback runs when no adapter has been
                            // created.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            super.onFail(code, msg);
                        }
                    }, this);
        }
    }

    /**
     * A swipe-to-refresh gesture triggers no reload here.
     */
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration done in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(EventMessage msg) {

    }
}
