/*
 * Collects one subject, two further options, a batch, a rank and, unless level is 1, a special
 * name, and enables confirm only when all are present. The option TextViews share onClick, which
 * keeps each view's selected state in its tag and its label in one of two sets. The option clicks
 * and both text watchers call isInputValid after each change, and the batch is chosen through
 * BatchPickerClickListener. SubmitScoreClickListener reads the same fields to start the score
 * search. onRefresh shows an error view when offline and asks for the order list when online.
 */
package app.drasanix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import app.event.LoginResultEvent;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class XuankeScoreFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public Button confirmButton;
    public TextView step2FirstView, step2SecondView, step3FirstView, step3SecondView, step3ThirdView, step3FourthView;
    public TextView batchView;
    /**
     * Read from the param1 argument. A value of 1 hides the special-name row, drops that field
     * from isInputValid and makes submit send type 3 instead of 4.
     */
    public int level;
    public EditText rankInput;
    public TextView rankLabel;
    /**
     * Four batch labels shown by BatchPickerClickListener. onCreateView wraps them as batchList.
     */
    public String[] batchOptions = new String[]{"本科提前批", "本科批", "高职专科提前批", "高职专科批"};
    public List<String> batchList = new ArrayList<>();
    public String levelName;
    public View specialLayout;
    public EditText specialInput;
    /**
     * Holds at most one label, from the two subject options, with the cap kept by onClick.
     */
    public HashSet<String> selectedSubjects = new HashSet<>();
    /**
     * Holds at most two labels, taken from all the other option views, with the cap kept by
     * onClick.
     */
    public HashSet<String> selectedTypes = new HashSet<>();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when param1 is absent, which behaves like any level other than 1.
            level = getArguments().getInt("param1");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xuanke_score, container, false);
        View wrappedView = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        step2FirstView = view.findViewById(R.id.step_two_1);
        step2SecondView = view.findViewById(R.id.step_two_2);
        step3FirstView = view.findViewById(R.id.step_three_1);
        step3SecondView = view.findViewById(R.id.step_three_2);
        step3ThirdView = view.findViewById(R.id.step_three_3);
        step3FourthView = view.findViewById(R.id.step_three_4);

        EditText scoreInput = view.findViewById(R.id.et_score);
        batchView = view.findViewById(R.id.tv_pici);
        confirmButton = view.findViewById(R.id.btn_confirm);
        specialLayout = view.findViewById(R.id.et_special_ll);
        step3FirstView.setOnClickListener(this);
        step3SecondView.setOnClickListener(this);
        step3ThirdView.setOnClickListener(this);
        step3FourthView.setOnClickListener(this);
        step2FirstView.setOnClickListener(this);
        step2SecondView.setOnClickListener(this);
        // Starts disabled. Only isInputValid, called from the watchers and onClick, turns it on.
        confirmButton.setEnabled(false);
        rankInput = view.findViewById(R.id.fisrt_et);
        specialInput = view.findViewById(R.id.et_special);
        rankLabel = view.findViewById(R.id.fisrt_tv);
        rankInput.setHint("请输入位次");
        rankLabel.setText("输入位次");

        View levelSelector = view.findViewById(R.id.rl_select_level);
        // Tapping the level row opens the batch picker over batchList.
        levelSelector.setOnClickListener(new BatchPickerClickListener(this));

        step3FirstView.setOnClickListener(this);
        step3SecondView.setOnClickListener(this);
        step3ThirdView.setOnClickListener(this);
        step3FourthView.setOnClickListener(this);
        step2FirstView.setOnClickListener(this);
        step2SecondView.setOnClickListener(this);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new SubmitScoreClickListener(this));

        // Arrays.asList returns a fixed-size list backed by batchOptions, so adding to batchList
        // would throw UnsupportedOperationException.
        batchList = Arrays.asList(batchOptions);

        specialLayout.setVisibility(level == 1 ? View.GONE : View.VISIBLE);

        rankInput.addTextChangedListener(new FirstRankTextWatcher(this));
        specialInput.addTextChangedListener(new SpecialNameTextWatcher(this));
        return wrappedView;
    }

    @Override
    public final void onClick(View view) {
        // Only the six option TextViews registered above reach here.
        TextView tvOption = (TextView) view;
        boolean isSelected = false;
        try {
            // A view never tapped has no tag, and unboxing null throws. The catch then leaves
            // isSelected false, so the first tap selects the view.
            isSelected = (boolean) tvOption.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Deselecting restores the default look and removes the label from both sets, since it
        // sits in only one and removing a missing entry changes nothing.
        if (isSelected) {

            tvOption.setBackgroundResource(R.drawable.shape_multicheck_15_default); // 恢复为默认背景
            tvOption.setTextColor(getActivity().getResources().getColor(R.color.color_353535));
            tvOption.setTag(false);

            try {
                selectedSubjects.remove(tvOption.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                selectedTypes.remove(tvOption.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Labels matching either literal go to selectedSubjects, limited to one, and every
            // other label goes to selectedTypes, limited to two. A full set returns before any
            // change to look or tag. For example, with one subject chosen, a tap on the other
            // subject does nothing until the first is deselected.
            if (tvOption.getText().equals("物理") || tvOption.getText().equals("历史")) {
                if (selectedSubjects.size() >= 1) {
                    return;
                }
                selectedSubjects.add(tvOption.getText().toString());
            } else {
                if (selectedTypes.size() >= 2) {
                    return;
                }
                selectedTypes.add(tvOption.getText().toString());
            }
            tvOption.setBackgroundResource(R.drawable.shape_multicheck_15_checked); // 设置为打勾背景
            tvOption.setTextColor(getActivity().getResources().getColor(R.color.color_66A7FF));

            tvOption.setTag(true);
        }
        // This runs after both branches, so confirm follows each toggle.
        confirmButton.setEnabled(isInputValid());
    }

    /**
     * Every condition must hold: exactly two types, exactly one subject, a batch label that is
     * neither empty nor the picker title, a non-empty rank, and a non-empty special name unless
     * level is 1. The rank is only checked for non-empty text, so a non-number passes here and is
     * dropped at submit.
     */
    public final boolean isInputValid() {
        return selectedTypes.size() == 2
                && selectedSubjects.size() == 1
                && !TextUtils.isEmpty(batchView.getText())
                && !"选择批次".equals(batchView.getText())
                && !TextUtils.isEmpty(rankInput.getText().toString())
                && (level == 1 || !TextUtils.isEmpty(specialInput.getText().toString()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginResultEvent loginResult) {

    }

    @Override
    public final void onRefresh() {
        // check network
        if (!NetworkUtil.isNetworkAvailable()) {
            // When offline, errorView is placed first and sized to fill the parent, unless it is
            // already there. OrderListObserver later puts contentChild back.
            if (contentLayout != null && contentLayout.getChildAt(0) != errorView) {
                contentLayout.removeViewAt(0);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                errorView.setLayoutParams(layoutParams);
                contentLayout.addView(errorView, 0);
            }
            return;
        }
        // These are the arguments sent with the order-list request. OrderListObserver ignores the
        // reply's data and only restores the content view.
        JSONArray jsonArray = new JSONArray().put(1).put(1);
        NetUserManager.getInstance().getOrderList(jsonArray, false, new OrderListObserver(this, getActivity()), this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean shouldShowRetry() {
        return false;
    }
}
