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
        activity.cityList.clear();
        // Only the first province whose code equals provinceCode adds cities; with no match
        // cityList stays empty. A null provinceCode on a bean throws here.
        for (SanjiBean.ProvinceListBean bean : sanjiBean.provinceList) {
            if (bean.provinceCode.equals(activity.provinceCode)) {
                activity.cityList.addAll(bean.cityList);
                break;
            }
        }
        // districtNames gets one row per city in cityList order; for example 3 cities give 3 rows
        // of district names, matched to cities by index.
        for (int i = 0; i < activity.cityList.size(); i++) {
            ArrayList<String> districts = new ArrayList<>();
            for (int j = 0; j < activity.cityList.get(i).districtList.size(); j++) {
                districts.add(activity.cityList.get(i).districtList.get(j).name);
            }
            activity.districtNames.add(districts);
        }
        q2.a_2 pickerConfig = new q2.a_2();
        pickerConfig.e = activity;
        pickerConfig.a = new SchoolPickCallback(activity);
        pickerConfig.f = "城市选择";
        pickerConfig.i = activity.getResources().getColor(R.color.dividerColor);
        pickerConfig.h = Color.BLACK;
        pickerConfig.g = 20;
        // The picker gets cities and their district rows; the selected indices go to
        // SchoolPickCallback, which reads cityList with them.
        s2.c pickerView = new s2.c<>(pickerConfig);
        pickerView.e(activity.cityList, activity.districtNames);
        pickerView.d();
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
