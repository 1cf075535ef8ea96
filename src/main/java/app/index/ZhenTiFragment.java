/*
 * Shows a list of past exams. onCreateView builds the RecyclerView and adapter over examList and
 * calls loadPastExams, which fetches exams for the current user and refills that same list. The
 * fragment is subscribed to EventBus while its view exists, and each PhoneLoginRePBean event loads
 * the list again. The adapter and the fragment share one examList object, so it is cleared and
 * refilled in place rather than replaced.
 */
package app.index;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MyLinearLayoutManager;
import com.dalvivan.drasanix.adapter.ZhenTiAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.DrasanixExamRepBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.CallbackDispatcher;
import log.LogUtil;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class ZhenTiFragment extends BaseFragment {
    public ZhenTiAdapter adapter;
    /**
     * This same instance is handed to ZhenTiAdapter; assigning a new list to the field would leave
     * the adapter showing the old one.
     */
    public ArrayList examList = new ArrayList<>();
    public RecyclerView recyclerView;
    public static final int INITIAL_VALUE = 0;

    public final void loadPastExams() {
        // With no network the method returns without a request, and the list keeps what it had.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        CommonReqBean bean = new CommonReqBean();
        MineInfoRepBean userDetailInfo = GlobleApplication.instance.userDetailInfo;
        // If no user detail is loaded, the request still goes out with userId left at its default.
        if (userDetailInfo != null) {
            bean.userId = userDetailInfo.userId;
        }
        NetUserManager.getInstance().drasanixPast(bean, new ApiGaoObserver(getActivity(), true) {
            @Override
            public final void onFail(int code, String msg) {
                super.onFail(code, msg);
                LogUtil.log("register,onFailure=" + msg);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public final void onSuccess(Object data) {
                DrasanixExamRepBean bean = (DrasanixExamRepBean) data;
                // Clearing before adding makes each reload replace the entries instead of
                // appending duplicates; pastExams must be non-null, since addAll throws on null.
                examList.clear();
                examList.addAll(bean.pastExams);
                // The null check covers a response that arrives while no adapter has been created.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, this);
    }

    /**
     * The isRegistered(this) check keeps register(this) from running twice when the view is
     * recreated. onDestroyView undoes it with unregister(this).
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_third, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        adapter = new ZhenTiAdapter(examList);

        ZhenTiAdapter adapter = this.adapter;
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 16);
        adapter.setOnItemClickListener(callbackDispatcher);

        recyclerView.setAdapter(adapter);
        // Loading starts after the adapter is attached, so the success callback has an adapter to
        // notify.
        loadPastExams();
        return wrapContent(inflater, view, getContext());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Delivered on the main thread, so the list and adapter are updated on the UI thread when a
     * login event reloads the exams.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(PhoneLoginRePBean loginUser) {
        loadPastExams();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so login events stop reaching this fragment
        // once its view is gone.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
