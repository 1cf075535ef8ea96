/*
 * Receives the city and district picked from the picker built by ProvinceListObserver. It resolves
 * both indices to ids through activity.itemList and, when online, requests the school list for the
 * user, province, city and district. It also records city and district on activity.updateReq.
 * MiddleSchoolObserver handles the reply and opens the next picker.
 */
package app.callback;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.NetworkUtil;

/**
 * 城市/地区选择回调。
 */
public final class SchoolPickCallback implements r2.OnOptionsSelectListener {

    public final PersonalCenterUpdateActivity activity;

    public SchoolPickCallback(PersonalCenterUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelected(int cityIndex, int districtIndex) {
        // Both indices must fall inside itemList and that city's districtList; otherwise get
        // throws IndexOutOfBoundsException before any request is made.
        int cityCode = activity.itemList.get(cityIndex).cityId;
        int districtCode = activity.itemList.get(cityIndex).districtList.get(districtIndex).districtId;
        if (NetworkUtil.isAvailable()) {
            CommonReqBean commonReqBean = new CommonReqBean();
            PhoneLoginRePBean loginRePBean = GlobleApplication.instance.userInfo;
            if (loginRePBean != null) {
                // Without a logged-in user, userId stays at the bean's default.
                commonReqBean.userId = loginRePBean.userId;
            }
            commonReqBean.provinceCode = activity.provinceCode;
            commonReqBean.cityId = cityCode;
            commonReqBean.districtId = districtCode;
            // updateReq is updated only together with the request; offline, a selection changes
            // nothing.
            activity.updateReq.cityId = String.valueOf(cityCode);
            activity.updateReq.districtId = String.valueOf(districtCode);
            // The activity serves as both observer owner and context argument.
            NetUserManager.getInstance().school(commonReqBean, new MiddleSchoolObserver(activity, activity), activity);
        }
    }
}
