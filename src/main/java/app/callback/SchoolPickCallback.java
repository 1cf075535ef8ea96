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
public final class SchoolPickCallback implements r2.a_2 {

    public final PersonalCenterUpdateActivity activity;

    public SchoolPickCallback(PersonalCenterUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int cityIndex, int districtIndex) {
        int cityCode = activity.cityList.get(cityIndex).cityId;
        int districtCode = activity.cityList.get(cityIndex).districtList.get(districtIndex).districtId;
        if (NetworkUtil.isAvailable()) {
            CommonReqBean commonReqBean = new CommonReqBean();
            PhoneLoginRePBean loginRePBean = GlobleApplication.instance.userInfo;
            if (loginRePBean != null) {
                commonReqBean.userId = loginRePBean.userId;
            }
            commonReqBean.provinceCode = activity.provinceCode;
            commonReqBean.cityId = cityCode;
            commonReqBean.districtId = districtCode;
            // userBean is updated only together with the request; offline, a selection changes
            // nothing.
            activity.userBean.cityId = String.valueOf(cityCode);
            activity.userBean.districtId = String.valueOf(districtCode);
            // On success MiddleSchoolObserver opens the school picker for the chosen district.
            NetUserManager.getInstance().school(commonReqBean, new MiddleSchoolObserver(activity, activity), activity);
        }
    }
}
