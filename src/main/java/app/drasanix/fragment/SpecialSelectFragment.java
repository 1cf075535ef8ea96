/*
 * Shows a four-column grid of items with a keyword search box, for a fragment whose title comes
 * from the "param1" argument. The content view is wrapped with tips, and the search bar gets its
 * clear button, text watcher, hint and background. Item clicks go to SpecialItemClickListener3,
 * and the grid is backed by the items list through CommonSingleItemAdapter. The fragment stays
 * registered with EventBus while its view exists.
 */
package app.drasanix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.base.BaseFragment;
import app.event.ItemEvent;

public class SpecialSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public View searchBar;
    public EditText searchInput;
    public ArrayList items = new ArrayList<>();
    public CommonSingleItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // fragmentTitle is inherited from BaseFragment and is left unchanged when no arguments
            // are given.
            this.fragmentTitle = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_drasanix_select_by_special, container, false);
        View wrap = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        // Guarded because EventBus throws on a second registration of the same subscriber; the
        // matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.recyclerview);
        searchInput = view.findViewById(R.id.et_keyword);
        searchBar = view.findViewById(R.id.rl_select_school);
        // Listeners are bound to views in the inflated content view, not in the tips wrapper that
        // is returned.
        view.findViewById(R.id.tv_search_delete).setOnClickListener(new ClearTextClickListener(this));
        view.findViewById(R.id.view_search).setOnClickListener(new NoOpClickListener3());
        this.searchInput.setHint("搜索你想了解的专业");
        this.searchInput.addTextChangedListener(new SpecialSearchTextWatcher(this));
        searchBar.setBackgroundResource(R.drawable.shape_white_20);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter holds the items list itself, so the grid changes only when that list changes
        // and the adapter is notified.
        adapter = new CommonSingleItemAdapter(R.layout.item_single_shape_btn_layout, items);
        adapter.setOnItemClickListener(new SpecialItemClickListener3(this));
        recyclerView.setAdapter(adapter);
        return wrap;
    }

    @Override
    public boolean shouldShowRetry() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(ItemEvent event) {

    }
}
