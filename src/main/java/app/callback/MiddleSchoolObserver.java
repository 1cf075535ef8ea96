/*
 * Turns a middle-school list response into a picker dialog titled "学校选择" with black 20-size text
 * and the dividerColor resource. The list is passed with a null second level. A ChoiceCallback
 * built from the same list and the value 17 receives the selection. Failures fall back to
 * ApiGaoObserver.
 */
package app.callback;

import android.app.Activity;
import android.graphics.Color;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.netbean.GetMiddleSchoolResp;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * 中学列表回调
 */
public final class MiddleSchoolObserver extends ApiGaoObserver {

    public final PersonalCenterUpdateActivity activity;

    public MiddleSchoolObserver(PersonalCenterUpdateActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        GetMiddleSchoolResp response = (GetMiddleSchoolResp) result;
        q2.PickerOptions pickerConfig = new q2.PickerOptions();
        pickerConfig.context = activity;
        // The callback holds the same list the picker displays, so selected indices line up with
        // it.
        pickerConfig.selectListener = new ChoiceCallback(activity, response.middleSchoolList, 17);
        pickerConfig.title = "学校选择";
        pickerConfig.dividerColor = activity.getResources().getColor(R.color.dividerColor);
        pickerConfig.textColor = Color.BLACK;
        pickerConfig.textSize = 20;
        s2.OptionsPickerView pickerView = new s2.OptionsPickerView<>(pickerConfig);
        // No second-level list is given for this picker.
        pickerView.setPicker(response.middleSchoolList, null);
        pickerView.show();
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
