/*
 * Handles the city-data response for EditBindPersonalFirstActivity. It narrows the returned
 * provinces to the one the activity's finishReqBean already names, and flattens that province's
 * cities and districts into the activity's two picker lists. It then shows a picker over those
 * lists whose selections go to a CityDistrictSelectListener. Failures are left to the base
 * observer.
 */
package app.callback;

import android.app.Activity;
import android.graphics.Color;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.netbean.SanjiBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import java.util.ArrayList;
import java.util.Iterator;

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
        activity.areaItems.clear();
        activity.areaSubItems.clear();

        // Only the first province whose code equals finishReqBean.provinceCode adds cities. If
        // none matches, areaItems stays empty and the picker opens with no rows. Both lists are
        // cleared first, so a repeated response replaces the old data instead of appending to it.
        Iterator it = result.provinceList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            SanjiBean.ProvinceListBean provinceItem = (SanjiBean.ProvinceListBean) it.next();
            if (provinceItem.provinceCode.equals(activity.finishReqBean.provinceCode)) {
                activity.areaItems.addAll(provinceItem.cityList);
                break;
            }
        }

        // areaSubItems runs parallel to areaItems: entry i holds the district names of city i.
        for (int i = 0; i < activity.areaItems.size(); i++) {
            ArrayList<String> districtNames = new ArrayList();
            for (int j = 0; j < ((SanjiBean.ProvinceListBean.CityListBean) activity.areaItems.get(i)).districtList.size(); j++) {
                districtNames.add(((SanjiBean.ProvinceListBean.CityListBean) activity.areaItems.get(i)).districtList.get(j).name);
            }
            activity.areaSubItems.add(districtNames);
        }

        // The picker is given the activity's own lists, titled "城市选择" (city selection), with black
        // text at size 20 and the app divider colour.
        CityDistrictSelectListener selectListener = new CityDistrictSelectListener(activity);
        q2.PickerOptions config = new q2.PickerOptions();
        config.context = activity;
        config.selectListener = selectListener;
        config.title = "城市选择";
        config.dividerColor = activity.getResources().getColor(R.color.dividerColor);
        config.textColor = Color.BLACK;
        config.textSize = 20;

        s2.OptionsPickerView optionsPicker = new s2.OptionsPickerView<>(config);
        optionsPicker.setPicker(activity.areaItems, activity.areaSubItems);
        optionsPicker.show();
    }

    @Override
    public final void onFail(int code, String message) {
        super.onFail(code, message);
    }
}
