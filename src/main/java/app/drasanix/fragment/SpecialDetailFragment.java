/*
 * Detail screen for one special, identified by the specialId taken from the host
 * SearchSpecailDetailActivity. onCreateView inflates the layout, keeps the two text views and four
 * percent views, registers on EventBus and sends clicks on the "more" view to a
 * SpecialArticleClickListener. onActivityCreated then, when online, sends a specialInfo request
 * whose reply goes to a SpecialInfoObserver built with this fragment. The EventBus registration is
 * undone in onDestroyView.
 */
package app.drasanix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.SearchSpecailDetailActivity;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.netbean.SpecialInfo;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class SpecialDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These views are assigned in onCreateView and stay null until it has run.
     */
    public TextView articleText;
    public TextView lessonText;
    public TextView percentIcon1;
    public TextView percentIcon2;
    public TextView percentIcon3;
    public TextView percentIcon4;

    public SpecialInfo specialInfo;

    public SpecialDetailFragment() {
        // 必须提供空构造
        new ArrayList<>();
        new ZhiyuanMoniReqBean();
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
        View rootView = inflater.inflate(R.layout.fragment_special_detail_one, container, false);
        final View usableView = wrapContentWithTips(inflater, rootView, getString(R.string.order_tips_1));
        // Registration is skipped when already in place, since EventBus refuses a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        articleText = (TextView) rootView.findViewById(R.id.specail_detail_article);
        lessonText = (TextView) rootView.findViewById(R.id.specail_detail_lesson);

        percentIcon1 = (TextView) rootView.findViewById(R.id.percent_icon1);
        percentIcon2 = (TextView) rootView.findViewById(R.id.percent_icon2);
        percentIcon3 = (TextView) rootView.findViewById(R.id.percent_icon3);
        percentIcon4 = (TextView) rootView.findViewById(R.id.percent_icon4);

        rootView.findViewById(R.id.specail_detail_article_more).setOnClickListener(new SpecialArticleClickListener(this));

        return usableView;
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the views exist before the request is sent.
        super.onActivityCreated(savedInstanceState);

        // Offline, no request is made.
        if (NetworkUtil.isConnected()) {
            CommonReqBean reqBean = new CommonReqBean();
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            // Without userInfo the request goes out with userId unset.
            if (userInfo != null) {
                reqBean.userId = userInfo.userId;
            }
            // If the host is not a SearchSpecailDetailActivity or the fragment is detached, the
            // cast or call throws; the catch prints it and the request below is still sent, with
            // specialId unset.
            try {
                reqBean.specialId = ((SearchSpecailDetailActivity) getActivity()).specialId;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reply goes to a SpecialInfoObserver that holds this fragment and its activity.
            NetUserManager.getInstance().specialInfo(reqBean, new SpecialInfoObserver(this, getActivity()), this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(SearchEvent event) {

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

    @Override
    public final void onRefresh() {

    }
}
