package app.callback;

import android.app.Activity;
import android.graphics.Color;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.netbean.SanjiBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds city and district options for the selected province and opens a picker.
 */
public final class CityPickerObserver extends ApiGaoObserver {
    public final EditBindPersonalFirstActivity activity;

    public CityPickerObserver(EditBindPersonalFirstActivity activity, Activity parent) {
        super(parent, true);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        SanjiBean result = (SanjiBean) response;
        EditBindPersonalFirstActivity activity = this.activity;
        // Both lists are cleared first so a repeated response replaces the options instead of
        // adding to them.
        activity.optionList.clear();
        activity.districtOptions.clear();

        Iterator it = result.provinceList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            SanjiBean.ProvinceListBean provinceItem = (SanjiBean.ProvinceListBean) it.next();
            // Only the first province whose code equals finishReqBean.provinceCode supplies
            // cities; with no match both lists stay empty.
            if (provinceItem.provinceCode.equals(activity.finishReqBean.provinceCode)) {
                activity.optionList.addAll(provinceItem.cityList);
                break;
            }
        }

        // districtOptions runs parallel to optionList: entry i holds the district names of city i.
        for (int i = 0; i < activity.optionList.size(); i++) {
            ArrayList<String> districtNames = new ArrayList();
            for (int j = 0; j < ((SanjiBean.ProvinceListBean.CityListBean) activity.optionList.get(i)).districtList.size(); j++) {
                districtNames.add(((SanjiBean.ProvinceListBean.CityListBean) activity.optionList.get(i)).districtList.get(j).name);
            }
            activity.districtOptions.add(districtNames);
        }

        CityDistrictSelectListener selectListener = new CityDistrictSelectListener(activity);
        q2.a_2 config = new q2.a_2();
        config.e = activity;
        config.a = selectListener;
        config.f = "城市选择";
        config.i = activity.getResources().getColor(R.color.dividerColor);
        config.h = Color.BLACK;
        config.g = 20;

        s2.c optionsPicker = new s2.c<>(config);
        optionsPicker.e(activity.optionList, activity.districtOptions);
        optionsPicker.d();
    }

    @Override
    public final void onFail(int code, String message) {
        super.onFail(code, message);
    }
}
