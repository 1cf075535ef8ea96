/*
 * Holds three untyped references plus a type code and casts them when a callback fires. As a
 * picker listener, it writes the chosen entry into a label and into the owning activity's reqBean,
 * then reloads that activity. As an item-child click listener, it toggles one special's selection
 * in a school, refreshes two adapters and posts the data list on EventBus. The constructor's
 * caller must pass objects matching the branch that will run, because a mismatch fails with
 * ClassCastException only when the callback fires.
 */
package app.callback;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.NewDrasanixSelectByOtherResultActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySchoolSpecialResultActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySpecialResultActivity;
import com.dalvivan.drasanix.adapter.ZhiyuanMoniAdapter;
import com.dalvivan.drasanix.adapter.ZhiyuanSpecailDialogAdapter;
import com.dalvivan.drasanix.netbean.NewDrasanixConfig;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;

import java.util.List;
import java.util.Objects;

import app.dialog.ZhiyuanDialog;
import r2.OnOptionsSelectListener;

/**
 * One listener for many pickers. type picks the branch in onOptionsSelected and fixes what holder, view and data
 * must be; onItemChildClick instead reads them as a school, a ZhiyuanMoniAdapter and a list.
 */
public final class SelectorItemClickListener implements OnOptionsSelectListener, BaseQuickAdapter.OnItemChildClickListener {
   /**
    * Only onOptionsSelected reads this code, and onItemChildClick ignores it.
    */
   public final int type;
   /**
    * This is a click-listener object whose activity field is updated, or a school bean for the
    * item-child path.
    */
   public final Object holder;
   /**
    * This is the TextView label to update, or a ZhiyuanMoniAdapter for the item-child path.
    */
   public final Object view;
   /**
    * This is the config bean whose lists the picker indexes, or the list posted on EventBus.
    */
   public final Object data;

   /**
    * Only position is used and subPosition is ignored, so these pickers behave as single-column.
    */
   @Override
   public void onOptionsSelected(int position, int subPosition) {
      // 0–3: NewDrasanixSelectByOtherResultActivity (province, sgInfo, level, year) with
      // SpecialToSubjectBean. 4–7: NewDrasanixSelectBySchoolSpecialResultActivity (year, firstSub,
      // toSub, level) with SchoolToSubjectBean. 8–10 and every other value:
      // NewDrasanixSelectBySpecialResultActivity (province, sgInfo, level, year).
      switch (this.type) {
         case 0:
            // The casts are outside the try, so a holder, view or data of the wrong class throws
            // ClassCastException to the caller.
            NewDrasanixSelectByOtherResultActivity.ProvinceClickListener holder1 = (NewDrasanixSelectByOtherResultActivity.ProvinceClickListener) this.holder;
            View view1 = (View) this.view;
            NewDrasanixConfig.SpecialToSubjectBean data1 = (NewDrasanixConfig.SpecialToSubjectBean) this.data;
            // A null holder throws NullPointerException here, before any label or reqBean change.
            // A null view or data instead fails inside the try, where the error is only printed.
            Objects.requireNonNull(holder1);

            // The label and reqBean.provinceCode use the same index, so both update together. An
            // out-of-range position throws before either changes, and the error is only printed.
            try {
               ((TextView) view1).setText(data1.provinceList.get(position).provinceName);
               holder1.activity.reqBean.provinceCode = data1.provinceList.get(position).provinceCode;
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            // The reload runs even when the try failed, so a bad position repeats the query with
            // the previous reqBean values.
            NewDrasanixSelectByOtherResultActivity.loadResults(holder1.activity, false);
            break;
         case 1:
            NewDrasanixSelectByOtherResultActivity.SubjectRequirementClickListener holder2 = (NewDrasanixSelectByOtherResultActivity.SubjectRequirementClickListener) this.holder;
            View view2 = (View) this.view;
            NewDrasanixConfig.SpecialToSubjectBean data2 = (NewDrasanixConfig.SpecialToSubjectBean) this.data;
            Objects.requireNonNull(holder2);

            try {
               ((TextView) view2).setText(data2.sgInfos.get(position));
               holder2.activity.reqBean.sgInfo = data2.sgInfos.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectByOtherResultActivity.loadResults(holder2.activity, false);
            break;
         case 2:
            NewDrasanixSelectByOtherResultActivity.LevelClickListener holder3 = (NewDrasanixSelectByOtherResultActivity.LevelClickListener) this.holder;
            View view3 = (View) this.view;
            NewDrasanixConfig.SpecialToSubjectBean data3 = (NewDrasanixConfig.SpecialToSubjectBean) this.data;
            Objects.requireNonNull(holder3);

            try {
               ((TextView) view3).setText(data3.levelNames.get(position));
               holder3.activity.reqBean.levelName = data3.levelNames.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectByOtherResultActivity.loadResults(holder3.activity, false);
            break;
         case 3:
            NewDrasanixSelectByOtherResultActivity.YearClickListener holder4 = (NewDrasanixSelectByOtherResultActivity.YearClickListener) this.holder;
            View view4 = (View) this.view;
            NewDrasanixConfig.SpecialToSubjectBean data4 = (NewDrasanixConfig.SpecialToSubjectBean) this.data;
            Objects.requireNonNull(holder4);

            try {
               ((TextView) view4).setText(String.valueOf(data4.yearList.get(position)));
               holder4.activity.reqBean.year = data4.yearList.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectByOtherResultActivity.loadResults(holder4.activity, false);
            break;
         case 4:
            NewDrasanixSelectBySchoolSpecialResultActivity.YearClickListener holder5 = (NewDrasanixSelectBySchoolSpecialResultActivity.YearClickListener) this.holder;
            View view5 = (View) this.view;
            NewDrasanixConfig.SchoolToSubjectBean data5 = (NewDrasanixConfig.SchoolToSubjectBean) this.data;
            Objects.requireNonNull(holder5);

            try {
               ((TextView) view5).setText(String.valueOf(data5.yearList.get(position)));
               holder5.activity.reqBean.year = data5.yearList.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectBySchoolSpecialResultActivity.loadResults(holder5.activity, false);
            break;
         case 5:
            NewDrasanixSelectBySchoolSpecialResultActivity.FirstSubjectClickListener holder6 = (NewDrasanixSelectBySchoolSpecialResultActivity.FirstSubjectClickListener) this.holder;
            View view6 = (View) this.view;
            NewDrasanixConfig.SchoolToSubjectBean data6 = (NewDrasanixConfig.SchoolToSubjectBean) this.data;
            Objects.requireNonNull(holder6);

            try {
               ((TextView) view6).setText(String.valueOf(data6.firstSubs.get(position)));
               holder6.activity.reqBean.firstSub = data6.firstSubs.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectBySchoolSpecialResultActivity.loadResults(holder6.activity, false);
            break;
         case 6:
            NewDrasanixSelectBySchoolSpecialResultActivity.SecondSubjectClickListener holder7 = (NewDrasanixSelectBySchoolSpecialResultActivity.SecondSubjectClickListener) this.holder;
            View view7 = (View) this.view;
            NewDrasanixConfig.SchoolToSubjectBean data7 = (NewDrasanixConfig.SchoolToSubjectBean) this.data;
            Objects.requireNonNull(holder7);

            try {
               ((TextView) view7).setText(String.valueOf(data7.toSubs.get(position)));
               holder7.activity.reqBean.toSub = data7.toSubs.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectBySchoolSpecialResultActivity.loadResults(holder7.activity, false);
            break;
         case 7:
            NewDrasanixSelectBySchoolSpecialResultActivity.LevelClickListener holder8 = (NewDrasanixSelectBySchoolSpecialResultActivity.LevelClickListener) this.holder;
            View view8 = (View) this.view;
            NewDrasanixConfig.SchoolToSubjectBean data8 = (NewDrasanixConfig.SchoolToSubjectBean) this.data;
            Objects.requireNonNull(holder8);

            try {
               ((TextView) view8).setText(String.valueOf(data8.levelNames.get(position)));
               holder8.activity.reqBean.levelName = data8.levelNames.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            // Every case from 4 to 7 ends by reloading the school-special activity with false.
            NewDrasanixSelectBySchoolSpecialResultActivity.loadResults(holder8.activity, false);
            break;
         case 8:
            NewDrasanixSelectBySpecialResultActivity.ProvinceClickListener holder9 = (NewDrasanixSelectBySpecialResultActivity.ProvinceClickListener) this.holder;
            View view9 = (View) this.view;
            NewDrasanixConfig.SpecialToSubjectBean specialToSubjectBean = (NewDrasanixConfig.SpecialToSubjectBean) this.data;
            Objects.requireNonNull(holder9);

            try {
               ((TextView) view9).setText(specialToSubjectBean.provinceList.get(position).provinceName);
               // From here on, changes reload through loadDetail, which takes only the activity
               // and no second argument.
               holder9.activity.reqBean.provinceCode = specialToSubjectBean.provinceList.get(position).provinceCode;
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectBySpecialResultActivity.loadDetail(holder9.activity);
            break;
         case 9:
            NewDrasanixSelectBySpecialResultActivity.SubjectRequirementClickListener holder10 = (NewDrasanixSelectBySpecialResultActivity.SubjectRequirementClickListener) this.holder;
            View view10 = (View) this.view;
            NewDrasanixConfig.SpecialToSubjectBean specialToSubjectBean2 = (NewDrasanixConfig.SpecialToSubjectBean) this.data;
            Objects.requireNonNull(holder10);

            try {
               ((TextView) view10).setText(specialToSubjectBean2.sgInfos.get(position));
               // sgInfos entries are shown and stored as they are.
               holder10.activity.reqBean.sgInfo = specialToSubjectBean2.sgInfos.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectBySpecialResultActivity.loadDetail(holder10.activity);
            break;
         case 10:
            NewDrasanixSelectBySpecialResultActivity.LevelClickListener holder11 = (NewDrasanixSelectBySpecialResultActivity.LevelClickListener) this.holder;
            View view11 = (View) this.view;
            NewDrasanixConfig.SpecialToSubjectBean specialToSubjectBean3 = (NewDrasanixConfig.SpecialToSubjectBean) this.data;
            Objects.requireNonNull(holder11);

            try {
               ((TextView) view11).setText(specialToSubjectBean3.levelNames.get(position));
               // Only the level name from this position changes, and the other reqBean filters
               // keep their values.
               holder11.activity.reqBean.levelName = specialToSubjectBean3.levelNames.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectBySpecialResultActivity.loadDetail(holder11.activity);
            break;
         default:
            // The default case also catches any code outside 0–10. Such a code only works if
            // holder is this YearClickListener, otherwise the cast throws.
            NewDrasanixSelectBySpecialResultActivity.YearClickListener holder12 = (NewDrasanixSelectBySpecialResultActivity.YearClickListener) this.holder;
            View view12 = (View) this.view;
            NewDrasanixConfig.SpecialToSubjectBean specialToSubjectBean4 = (NewDrasanixConfig.SpecialToSubjectBean) this.data;
            Objects.requireNonNull(holder12);

            try {
               ((TextView) view12).setText(String.valueOf(specialToSubjectBean4.yearList.get(position)));
               holder12.activity.reqBean.year = specialToSubjectBean4.yearList.get(position);
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            NewDrasanixSelectBySpecialResultActivity.loadDetail(holder12.activity);
      }
   }

   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View clickedView, int position) {
      // Here holder, view and data are read as a school, a ZhiyuanMoniAdapter and a list. The
      // adapter parameter is ignored, and position indexes school.specialList.
      ZhiyuanMoniResponseBean.SchoolListBean school = (ZhiyuanMoniResponseBean.SchoolListBean) this.holder;
      ZhiyuanMoniAdapter adapter1 = (ZhiyuanMoniAdapter) this.view;
      List moniAdapters = (List) this.data;
      ZhiyuanSpecailDialogAdapter dialogAdapter = ZhiyuanDialog.adapter;
      // Clicks on any child view other than moni_special_select change nothing and post nothing.
      if (clickedView.getId() == R.id.moni_special_select) {
         // toggle the selection state of the tapped special
         if (school.specialList.get(position).isSelected == 0) {
            school.specialList.get(position).isSelected = 1;
         } else {
            school.specialList.get(position).isSelected = 0;
         }

         dialogAdapter = ZhiyuanDialog.adapter;
         // ZhiyuanDialog.adapter is a static field and is null when no dialog adapter is set, so
         // that refresh is then skipped.
         if (dialogAdapter != null) {
            dialogAdapter.notifyDataSetChanged();
         }

         // The list adapter passed in as view is refreshed only if it was not null.
         if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
         }

         // The data list is handed to EventBus post only after both refreshes.
         org.greenrobot.eventbus.EventBus.getDefault().post(moniAdapters);
      }

   }

   /**
    * The argument order (holder, view, data, type) differs from the field order.
    */
   public SelectorItemClickListener(Object holder, Object view, Object data, int type) {
      this.type = type;
      this.holder = holder;
      this.view = view;
      this.data = data;
   }
}
