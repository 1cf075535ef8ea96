/*
 * Turns a middle-school list response into a picker dialog on the personal-info edit screen.
 * Selections go to a ChoiceCallback built over the same list.
 */
package app.callback;

import android.app.Activity;
import android.graphics.Color;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.netbean.GetMiddleSchoolResp;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import java.util.List;

public class MiddleSchoolObserver2 extends ApiGaoObserver<GetMiddleSchoolResp> {

	private final EditBindPersonalFirstActivity activity;

	public MiddleSchoolObserver2(EditBindPersonalFirstActivity act, Activity activity) {
		super(activity, true);
		this.activity = act;
	}

	@Override
	public void onSuccess(GetMiddleSchoolResp t) {
		List<String> middleSchoolList = t.middleSchoolList;
		// The callback receives the same list object that the picker displays.
		ChoiceCallback selectListener = new ChoiceCallback(activity, middleSchoolList, 0);
		// picker options: context, listener, title, divider color, text color, text size
		q2.PickerOptions options = new q2.PickerOptions();
		options.context = activity;
		options.selectListener = selectListener;
		options.title = "学校选择";
		options.dividerColor = activity.getResources().getColor(R.color.dividerColor);
		options.textColor = Color.BLACK;
		options.textSize = 20;
		s2.OptionsPickerView picker = new s2.OptionsPickerView<>(options);
		picker.setPicker(middleSchoolList, null);
		picker.show();
	}

	@Override
	public void onFail(int code, String msg) {
		super.onFail(code, msg);
	}
}
