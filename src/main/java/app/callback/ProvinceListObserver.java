package app.callback;

import android.app.Activity;
import android.graphics.Color;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.netbean.SanjiBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import java.util.ArrayList;

/**
 * 省份列表回调
 */
public final class ProvinceListObserver extends ApiGaoObserver {

    public final PersonalCenterUpdateActivity activity;

    public ProvinceListObserver(PersonalCenterUpdateActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
        new ArrayList<>();
    }

    @Override
    public void onSuccess(Object result) {
        SanjiBean sanjiBean = (SanjiBean) result;
        activity.itemList.clear();
        activity.groupList.clear();
        // Only the first province whose code equals provinceCode adds cities; with no match
        // itemList stays empty. A null provinceCode on a bean throws here.
        for (SanjiBean.ProvinceListBean bean : sanjiBean.provinceList) {
            if (bean.provinceCode.equals(activity.provinceCode)) {
                activity.itemList.addAll(bean.cityList);
                break;
            }
        }
        // groupList gets one row per city in itemList order; for example 3 cities give 3 rows
        // of district names, matched to cities by index.
        for (int i = 0; i < activity.itemList.size(); i++) {
            ArrayList<String> districts = new ArrayList<>();
            for (int j = 0; j < activity.itemList.get(i).districtList.size(); j++) {
                districts.add(activity.itemList.get(i).districtList.get(j).name);
            }
            activity.groupList.add(districts);
        }
        q2.PickerOptions pickerConfig = new q2.PickerOptions();
        pickerConfig.context = activity;
        pickerConfig.selectListener = new SchoolPickCallback(activity);
        pickerConfig.title = "城市选择";
        pickerConfig.dividerColor = activity.getResources().getColor(R.color.dividerColor);
        pickerConfig.textColor = Color.BLACK;
        pickerConfig.textSize = 20;
        // The picker gets cities and their district rows; the selected indices go to
        // SchoolPickCallback, which reads itemList with them.
        s2.OptionsPickerView pickerView = new s2.OptionsPickerView<>(pickerConfig);
        pickerView.setPicker(activity.itemList, activity.groupList);
        pickerView.show();
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
