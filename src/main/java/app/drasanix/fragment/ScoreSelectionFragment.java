/*
 * Form for selecting subjects and entering scores. The user picks exactly one of 物理 or 历史, exactly
 * two other subject chips, a batch and a first score. A special score is also required unless mode
 * is 1. Chip taps, the two text watchers and the batch picker each lead back to isFormValid, which
 * gates the confirm button. Selection state lives in the chips' tags, mirrored by two HashSets
 * keyed on chip text.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.PublishEvent;
import com.dalvivan.drasanix.R;
import ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreSelectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Read from the "param1" argument. A value of 1 hides the special-score row and drops it from
     * validation.
     */
    public int mode;
    public String title;
    public TextView stepTwoFirst;
    public TextView stepTwoSecond;
    public TextView stepThreeFirst;
    public TextView stepThreeSecond;
    public TextView stepThreeThird;
    public TextView stepThreeFourth;
    public EditText firstScoreInput;
    public EditText specialInput;
	public View specialLayout;
	public String[] levelOptions = {"本科提前批", "本科批", "高职专科提前批", "高职专科批"};
	public TextView batchView;
	public Button confirmButton;
	public List<String> levelOptionList = new ArrayList<>();
	public String levelName;

	/**
	 * Holds at most one entry, 物理 or 历史, enforced in onClick.
	 */
	public HashSet<String> selectedSubjects = new HashSet<>();
	/**
	 * Holds at most two chip texts other than 物理 or 历史, enforced in onClick.
	 */
	public HashSet<String> selectedBatches = new HashSet<>();

    @Override
    public final boolean shouldShowRetry() {
    	return false;
    }
    
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mode = getArguments().getInt("param1");
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_xuanke_score, container, false);
		View root = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
        stepTwoFirst = (TextView) view.findViewById(R.id.step_two_1);
        stepTwoSecond = (TextView) view.findViewById(R.id.step_two_2);
        stepThreeFirst = (TextView) view.findViewById(R.id.step_three_1);
        stepThreeSecond = (TextView) view.findViewById(R.id.step_three_2);
        stepThreeThird = (TextView) view.findViewById(R.id.step_three_3);
        stepThreeFourth = (TextView) view.findViewById(R.id.step_three_4);
        specialLayout = view.findViewById(R.id.et_special_ll);
        firstScoreInput = (EditText) view.findViewById(R.id.fisrt_et);
        specialInput = (EditText) view.findViewById(R.id.et_special);
        batchView = (TextView) view.findViewById(R.id.tv_pici);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        // The batch row opens a picker through BatchPickClickListener, which holds a reference to
        // this fragment.
        view.findViewById(R.id.rl_select_level).setOnClickListener(new BatchPickClickListener(this));
        stepThreeFirst.setOnClickListener(this);
        stepThreeSecond.setOnClickListener(this);
        stepThreeThird.setOnClickListener(this);
        stepThreeFourth.setOnClickListener(this);
        stepTwoFirst.setOnClickListener(this);
        stepTwoSecond.setOnClickListener(this);
        // The button starts disabled, and only the chip handler and text watchers re-enable it
        // through isFormValid.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new ScoreSelectClickListener(this));
        firstScoreInput.addTextChangedListener(new SearchTextWatcher(this));
        specialInput.addTextChangedListener(new ScoreInputWatcher(this));
        // Arrays.asList gives a fixed-size view backed by levelOptions, so adding to or removing
        // from levelOptionList throws.
        levelOptionList = Arrays.asList(levelOptions);
        // Mode 1 hides the special-score row, matching isFormValid, which then skips that field.
        specialLayout.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        return root;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
	
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onClick(View v) {
    	// All six registered views are TextViews, so this cast holds only for those chips.
    	TextView item = (TextView) v;
        boolean checked = false;
        try {
        	// A chip starts with no tag. Unboxing null throws, the exception is caught, and
        	// checked stays false, so the first tap selects the chip.
        	checked = (Boolean) item.getTag();
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Unchecking removes the text from both sets, since only one of them contains it and
        // removing a missing element from a HashSet does nothing.
        if (checked) {
            item.setBackgroundResource(R.drawable.shape_multicheck_15_default);
            item.setTextColor(getActivity().getResources().getColor(R.color.color_353535));
            item.setTag(false);
        	try {
        		selectedSubjects.remove(item.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
        	try {
        		selectedBatches.remove(item.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
        } else {
			// getText returns a CharSequence, and this equals check matches only when the text is
			// a String equal to the label.
			if (item.getText().equals("物理") || item.getText().equals("历史")) {
        		if (selectedSubjects.size() < 1) {
            		selectedSubjects.add(item.getText().toString());
                    item.setBackgroundResource(R.drawable.shape_multicheck_15_checked);
                    item.setTextColor(getActivity().getResources().getColor(R.color.color_66A7FF));
                    item.setTag(true);
				} else {
					// When the single subject slot is already taken, the tap is ignored. For
					// example, with 物理 selected, tapping 历史 does nothing until 物理 is unchecked.
					return;
				}
            } else {
        		if (selectedBatches.size() < 2) {
            		selectedBatches.add(item.getText().toString());
                    item.setBackgroundResource(R.drawable.shape_multicheck_15_checked);
                    item.setTextColor(getActivity().getResources().getColor(R.color.color_66A7FF));
                    item.setTag(true);
				} else {
					// A third chip is refused in the same way, leaving its look and the button
					// state unchanged.
					return;
				}
			}
        }
        // Only reached after a real change, because refused taps return early.
        confirmButton.setEnabled(isFormValid());
    }

	/**
	 * All conditions must hold: exactly 2 chips, exactly 1 subject, a batch other than empty or
	 * the "选择批次" placeholder, and a non-empty first score. Unless mode is 1, the special score
	 * must also be non-empty. For example, in mode 2 with everything filled except the special
	 * score, the result is false.
	 */
	public final boolean isFormValid() {
        return selectedBatches.size() == 2 &&
                selectedSubjects.size() == 1 &&
                !TextUtils.isEmpty(batchView.getText()) &&
                !"选择批次".equals(batchView.getText()) &&
                !TextUtils.isEmpty(firstScoreInput.getText().toString()) &&
                (mode == 1 || !TextUtils.isEmpty(specialInput.getText().toString()));
    }

    /**
     * Empty subscriber that lets EventBus accept this class's registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(PublishEvent event){}
    
    @Override
    public final void onRefresh() {
    }
}
