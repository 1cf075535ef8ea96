/*
 * Turns a city and district picker choice into a school request. The selected indexes give a city
 * ID and a district ID from the activity's areaItems. When the network is available, these IDs,
 * the user ID and the activity's province code go to NetUserManager.school, and a
 * MiddleSchoolObserver2 handles the reply. When offline, the choice is dropped and no request is
 * sent.
 */
package app.callback;

import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SanjiBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.NetworkUtil;
import r2.OnOptionsSelectListener;

public final class CityDistrictSelectListener implements OnOptionsSelectListener {
   public final EditBindPersonalFirstActivity activity;

   /**
    * cityIndex selects in areaItems and districtIndex in that city's districtList; an
    * out-of-range index throws before any request is built.
    */
   @Override
   public void onOptionsSelected(int cityIndex, int districtIndex) {
      int cityId = ((SanjiBean.ProvinceListBean.CityListBean)this.activity.areaItems.get(cityIndex)).cityId;
      // Both IDs are read before the network check, so a bad index throws even when offline.
      int districtId = ((SanjiBean.ProvinceListBean.CityListBean)this.activity.areaItems.get(cityIndex)).districtList.get(districtIndex).districtId;
      if (NetworkUtil.isNetworkAvailable()) {
         CommonReqBean bean = new CommonReqBean();
         // With no userInfo on the application, bean.userId keeps its default value and the
         // request is still sent.
         PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
         if (userInfo != null) {
            bean.userId = userInfo.userId;
         }

         bean.provinceCode = this.activity.finishReqBean.provinceCode;
         bean.cityId = cityId;
         bean.districtId = districtId;
         // The same activity is passed as both observer arguments and as the third argument of
         // school().
         NetUserManager.getInstance().school(bean, new MiddleSchoolObserver2(this.activity, this.activity), this.activity);
      }

   }

   public CityDistrictSelectListener(EditBindPersonalFirstActivity activity) {
      this.activity = activity;
   }
}
