/*
 * Subscribes to EventBus when its view is built and unsubscribes only in onDestroy, so the
 * subscription outlives any single view. Every click listener is constructed with this fragment.
 * The new-drasanix block keeps its layout-defined visibility until the first
 * NewDrasanixStatusEvent, since nothing else here changes it.
 */
package app.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvivan.drasanix.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.NewDrasanixStatusEvent;
import app.event.SearchEvent2;
import log.LogUtil;
import ui.base.BaseFragment;

/**
 * Home tab that sends each entry tile to its own listener and shows or hides the new-drasanix block
 * whenever a NewDrasanixStatusEvent arrives.
 */
public class OrderRootFragment extends BaseFragment {


    public OrderRootFragment() {
    }

    /**
     * Reassigned only in onCreateView. After the view is destroyed and before onDestroy, it still
     * points at the old layout, so events arriving then change a detached view.
     */
    public LinearLayout newDrasanixLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_second, container, false);
        // The guard is needed because registration outlives the view: when onCreateView runs again
        // while still registered, EventBus would otherwise reject a duplicate registration of this
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // This must be assigned before any NewDrasanixStatusEvent is delivered, because the handler
        // uses it without a null check.
        newDrasanixLayout = rootView.findViewById(R.id.new_drasanix);
        // 查一查
        rootView.findViewById(R.id.search_major_university).setOnClickListener(new XuanKeVipClickListener(this));

        // 查成绩
        rootView.findViewById(R.id.search_major_score).setOnClickListener(new XuanKeVipSpecialClickListener(this));

        // The four index_enter tiles and the school and special rows below each get a fresh
        // listener that holds this fragment.
        rootView.findViewById(R.id.index_enter_1).setOnClickListener(new ControlLineClickListener(this));

        rootView.findViewById(R.id.index_enter_2).setOnClickListener(new WeiciTableClickListener(this));
        rootView.findViewById(R.id.index_enter_3).setOnClickListener(new HistoryLuquClickListener(this));

        rootView.findViewById(R.id.index_enter_4).setOnClickListener(new StudentPlanClickListener(this));

        // 院校选择
        // 全部的。  所有的学校
        rootView.findViewById(R.id.second_school_all).setOnClickListener(new SearchSchoolNormalClickListener(this));
        // 院校排名
        rootView.findViewById(R.id.second_school_rank).setOnClickListener(new SchoolRankClickListener(this));

        // 院校PK
        rootView.findViewById(R.id.second_school_pk).setOnClickListener(new SearchSchoolPkClickListener(this));

        rootView.findViewById(R.id.second_school_yeji).setOnClickListener(new YejiSchoolClickListener(this));

        rootView.findViewById(R.id.second_special_all).setOnClickListener(new SearchSpecailClickListener(this));
        rootView.findViewById(R.id.second_special_rank).setOnClickListener(new SpecailRankClickListener(this));
        rootView.findViewById(R.id.second_special_job).setOnClickListener(new AllJobClickListener(this));
        rootView.findViewById(R.id.select_three).setOnClickListener(new SelectSpcGateClickListener(this));
        return wrapContent(inflater, rootView, getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtil.info("OrderRoot Fragment onActivityCreated");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(SearchEvent2 event) {
    }


    /**
     * Unregistering here rather than in onDestroyView keeps events arriving while no view exists,
     * which is why the registration check above is needed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info("OrderRoot Fragment onDestroy");
        EventBus.getDefault().unregister(this);
    }


    /**
     * GONE rather than INVISIBLE, so a hidden block also gives up its space in the layout; a true
     * flag restores it with VISIBLE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newDrasanixStatus(NewDrasanixStatusEvent event) {
        if (event.visible) {
            newDrasanixLayout.setVisibility(View.VISIBLE);
        } else {
            newDrasanixLayout.setVisibility(View.GONE);
        }
    }

}
