/*
 * Lets the user build a subject combination from one pick between 物理 and 历史 plus two other picks.
 * The confirm button is enabled only when the combination is complete. Each option's checked state
 * lives in its view tag. Each click toggles that state, updates singleSubjects or pairedSubjects,
 * and rebuilds a two-colour summary line. The same click also stores the summary in selectedText
 * for ResultButtonListener to pass on.
 */
package app.drasanix.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventMessage;
import toast.ToastUtil;
import ui.base.BaseFragment;

/**
 * 自定义选科
 */
public class SubjectSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    // step2
    public TextView step2One;
    public TextView step2Two;

    //step 3
    public TextView step3One;
    public TextView step3Two;
    public TextView step3Three;
    public TextView step3Four;

    public TextView resultText;

    // button
    public Button confirmButton;

    private ArrayList items = new ArrayList();
    /**
     * Holds the 物理/历史 pick; onClick keeps it to at most one entry.
     */
    public HashSet<String> singleSubjects = new HashSet<>();
    /**
     * Holds the other picks; onClick keeps it to at most two entries.
     */
    public HashSet<String> pairedSubjects = new HashSet<>();

    /**
     * Summary text from the last click; null until an option is clicked.
     */
    public String selectedText;

    public SubjectSelectFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentTitle = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_drasanix_select_by_custom, container, false);
        View contentView = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        step2One = (TextView) view.findViewById(R.id.step_two_1);
        step2Two = (TextView) view.findViewById(R.id.step_two_2);

        step3One = (TextView) view.findViewById(R.id.step_three_1);
        step3Two = (TextView) view.findViewById(R.id.step_three_2);
        step3Three = (TextView) view.findViewById(R.id.step_three_3);
        step3Four = (TextView) view.findViewById(R.id.step_three_4);

        resultText = view.findViewById(R.id.step_result);
        confirmButton = view.findViewById(R.id.btn_confirm);

        step3One.setOnClickListener(this);
        step3Two.setOnClickListener(this);
        step3Three.setOnClickListener(this);
        step3Four.setOnClickListener(this);

        step2One.setOnClickListener(this);
        step2Two.setOnClickListener(this);

        // Starts disabled; only onClick enables it, once one single and two paired picks exist.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new ResultButtonListener(this));
        return contentView;
    }


    @Override
    public void onClick(View view) {
        // All six views registered with this listener are TextViews, so the cast holds.
        TextView sr = (TextView) view;
        boolean tag = false;
        try {
            // A view not yet clicked has a null tag, and unboxing it throws. The exception is
            // caught, so tag stays false and the view counts as unchecked.
            tag = (boolean) sr.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tag) {
            sr.setBackgroundResource(R.drawable.shape_multicheck_15_default);
            sr.setTextColor(getActivity().getResources().getColor(R.color.color_353535));
            sr.setTag(false);
            // The text is removed from both sets without checking which group it belongs to;
            // removing an absent element changes nothing.
            try {
                singleSubjects.remove(sr.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                pairedSubjects.remove(sr.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //选择物理或者历史
            if (sr.getText().equals("物理") || sr.getText().equals("历史")) {
                // A second 物理/历史 pick is refused while one is held; the user must uncheck the
                // first before choosing the other.
                if (singleSubjects.size() != 0) {
                    ToastUtil.show(getActivity(), "只能选择一科");
                    return;
                }
                singleSubjects.clear();
                singleSubjects.add(sr.getText().toString());
            } else {
                // A third paired pick is refused, and the view stays unchecked.
                if (pairedSubjects.size() >= 2) {
                    ToastUtil.show(getActivity(), "只能选择两科");
                    return;
                }
                pairedSubjects.add(sr.getText().toString());
            }
            sr.setBackgroundResource(R.drawable.shape_multicheck_15_checked);
            sr.setTextColor(getActivity().getResources().getColor(R.color.color_66A7FF));
            sr.setTag(true);
        }
        // The summary is rebuilt from scratch on every click, starting from a prefix of 6
        // characters.
        resultText.setText("您的选科为:");
        try {
            Iterator<String> iterator = singleSubjects.iterator();
            while (iterator.hasNext()) {
                String temp = iterator.next();
                // HashSet iteration order is not click order, so picks may appear in any order.
                resultText.setText(resultText.getText().toString() + temp);
            }
            Iterator<String> iterator2 = pairedSubjects.iterator();
            while (iterator2.hasNext()) {
                String temp = iterator2.next();
                // A "+" is added only when the text is longer than the 6-character prefix. With 物理
                // picked, adding 化学 gives "您的选科为:物理+化学". With no single pick, the first paired
                // subject follows the prefix with no "+".
                resultText.setText(resultText.getText().toString() + (resultText.getText().length() > 6 ? "+" : "") + temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedText = resultText.getText().toString();
        SpannableString spStr = new SpannableString(selectedText);

        // The first 6 characters, the prefix, stay grey; everything after them is blue.
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_353535)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_66A7FF)), 6, selectedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultText.setText(spStr);

        // Exactly one single and two paired picks enable confirm; any other count disables it
        // again.
        if (pairedSubjects.size() == 2 && singleSubjects.size() == 1) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }



    /**
     * A swipe-to-refresh gesture does nothing here.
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

    /**
     * An empty handler that keeps this class acceptable to EventBus.register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(EventMessage msg) {

    }
}
