/*
 * Routes several UI callbacks through one object whose integer kind picks the branch. Each branch
 * casts target and data to the types it expects, then either opens an options picker or applies a
 * choice to an activity. The two pick methods take a subject config bean. On each call they build
 * picker options with a title, a divider colour, black text and size 20, and attach a new listener
 * that carries the same target-derived listener and view. onOptionsSelected writes the chosen
 * entry into a view and a request field and then reloads; onClick2 starts a permission request
 * from a dialog, and onItemClick toggles filter items. A kind that does not match the real type of
 * target fails with ClassCastException at the first cast.
 */
package app.callback;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.HistoryLuquActivity;
import com.dalvivan.drasanix.act.LoadingActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectByOtherResultActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySchoolSpecialResultActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySpecialResultActivity;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.act.ProvinceControlLineActivity;
import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;
import com.dalvivan.drasanix.adapter.RightFilterAdapter;
import com.dalvivan.drasanix.netbean.ActiveRequestBean;
import com.dalvivan.drasanix.netbean.NewDrasanixConfig;
import com.dalvivan.drasanix.netbean.RightFilterMultableItem;

import app.dialog.MainDialog;
import app.dialog.TypeADialog;
import app.util.PrefsUtil;

import java.util.List;
import java.util.Objects;

/**
 * All three fields are final and set only in the constructors, so an instance stays bound to one
 * kind, one target and one data object for its lifetime.
 */
public final class ChoiceCallback implements r2.OnOptionsSelectListener, MainDialog.Builder.ClickCallback, NewDrasanixSelectByOtherResultActivity.SpecialSubjectCallback, NewDrasanixSelectBySchoolSpecialResultActivity.SchoolSubjectCallback, NewDrasanixSelectBySpecialResultActivity.SpecialConfigCallback, BaseQuickAdapter.OnItemClickListener {
    // selects which of the cases below this instance handles
    public final int kind;
    /**
     * The object a branch acts on: an activity, a click listener that holds an activity, or an
     * adapter, depending on kind.
     */
    public final Object target;
    /**
     * The second object a branch needs: a View to write into, a List of strings, an
     * ActiveRequestBean, or the filter item list.
     */
    public final Object data;
    /**
     * Stores content as target, object as data and extra as kind. Nothing is checked here, so a
     * mismatched pairing only shows up when a callback casts the fields.
     */
    public ChoiceCallback(Object content, Object object, int extra) {
        this.kind = extra;
        this.target = content;
        this.data = object;
    }

    /**
     * Handles kinds 8 to 11, and through default any other kind as the level case, all against
     * NewDrasanixSelectBySchoolSpecialResultActivity. Each branch takes the activity from the
     * listener in target, builds options with its own title, and passes bean to the listener it
     * creates.
     */
    public final void pickSchoolToSubject(NewDrasanixConfig.SchoolToSubjectBean bean) {
        switch (kind) {
            case 8: {
                // Unlike the other school branches, the province list comes from the activity's
                // config.specialToSubject rather than from bean, and the listener is a
                // PickerCallbackListener that receives no bean.
                NewDrasanixSelectBySchoolSpecialResultActivity.ProvinceClickListener review = (NewDrasanixSelectBySchoolSpecialResultActivity.ProvinceClickListener) target;
                View textView = (View) data;
                NewDrasanixSelectBySchoolSpecialResultActivity context = review.activity;
                PickerCallbackListener listener = new PickerCallbackListener(review, textView, 2);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context;
                b.selectListener = listener;
                b.title = "选择省份";
                // The divider colour is read from the activity's resources; the text colour and
                // size are fixed and are the same in every branch of both pick methods.
                b.dividerColor = review.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView newgaoka = new s2.OptionsPickerView<>(b);
                // Each picker shows one list: provinces here, then yearList, firstSubs, toSubs or
                // levelNames in the branches below. The list is set before show() is called on the
                // picker.
                newgaoka.setPicker(review.activity.config.specialToSubject.provinceList, null);
                newgaoka.show();
                return;
            }
            case 9: {
                NewDrasanixSelectBySchoolSpecialResultActivity.YearClickListener provinceNewDrasanix = (NewDrasanixSelectBySchoolSpecialResultActivity.YearClickListener) target;
                View textView = (View) data;
                NewDrasanixSelectBySchoolSpecialResultActivity context = provinceNewDrasanix.activity;
                // The trailing 4 is this branch's code for the listener. The school branches pass
                // 4 to 7 in the order year, first subject, second subject, level.
                SelectorItemClickListener listener = new SelectorItemClickListener(provinceNewDrasanix, textView, bean, 4);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context;
                b.selectListener = listener;
                b.title = "选择年份";
                b.dividerColor = provinceNewDrasanix.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView pickerInt = new s2.OptionsPickerView<>(b);
                pickerInt.setPicker(bean.yearList, null);
                pickerInt.show();
                return;
            }
            case 10: {
                NewDrasanixSelectBySchoolSpecialResultActivity.FirstSubjectClickListener firstSub = (NewDrasanixSelectBySchoolSpecialResultActivity.FirstSubjectClickListener) target;
                View textView = (View) data;
                NewDrasanixSelectBySchoolSpecialResultActivity context = firstSub.activity;
                SelectorItemClickListener listener = new SelectorItemClickListener(firstSub, textView, bean, 5);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context;
                b.selectListener = listener;
                b.title = "选择首选";
                b.dividerColor = firstSub.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView newgaoka = new s2.OptionsPickerView<>(b);
                // firstSubs and toSubs are separate lists on bean, so the first and second subject
                // pickers can offer different entries.
                newgaoka.setPicker(bean.firstSubs, null);
                newgaoka.show();
                return;
            }
            case 11: {
                NewDrasanixSelectBySchoolSpecialResultActivity.SecondSubjectClickListener secondSub = (NewDrasanixSelectBySchoolSpecialResultActivity.SecondSubjectClickListener) target;
                View textView = (View) data;
                NewDrasanixSelectBySchoolSpecialResultActivity context = secondSub.activity;
                SelectorItemClickListener listener = new SelectorItemClickListener(secondSub, textView, bean, 6);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context;
                b.selectListener = listener;
                b.title = "选择再选";
                b.dividerColor = secondSub.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView newgaoka = new s2.OptionsPickerView<>(b);
                newgaoka.setPicker(bean.toSubs, null);
                newgaoka.show();
                return;
            }
            // Any kind other than 8 to 11 lands here and is treated as the level picker, so only a
            // LevelClickListener target gets past the cast.
            default: {
                NewDrasanixSelectBySchoolSpecialResultActivity.LevelClickListener degree = (NewDrasanixSelectBySchoolSpecialResultActivity.LevelClickListener) target;
                View textView = (View) data;
                NewDrasanixSelectBySchoolSpecialResultActivity context = degree.activity;
                SelectorItemClickListener listener = new SelectorItemClickListener(degree, textView, bean, 7);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context;
                b.selectListener = listener;
                b.title = "选择学历层次";
                b.dividerColor = degree.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView stringOp = new s2.OptionsPickerView<>(b);
                stringOp.setPicker(bean.levelNames, null);
                stringOp.show();
                return;
            }
        }
    }

    /**
     * Ignores kind: target is always cast to LoadingActivity and data to ActiveRequestBean, so the
     * instance must have been built with those two.
     */
    @Override
    public final void onClick2(Dialog dialog) {
        LoadingActivity activity = (LoadingActivity) target;
        ActiveRequestBean requestBean = (ActiveRequestBean) data;
        // A null activity fails here, before the preference is written or the permission flow
        // starts.
        Objects.requireNonNull(activity);
        // The flag under sp_key_permissions_token is stored as true before the request begins, so
        // it is set whatever the outcome of the permission request.
        PrefsUtil.putBooleanPref(GlobleApplication.instance.getApplicationContext(), "sp_key_permissions_token", true);
        app.permission.PermissionRequester requester = new app.permission.PermissionRequester(activity);
        // Only READ_PHONE_STATE is requested; the string is the platform's manifest permission
        // name.
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        // A single TRIGGER value is emitted and passed through requester.ensure for the listed
        // permissions. Whatever comes out goes to a LoadingCallback built from the same activity
        // and request bean.
        io.reactivex.Observable.just(app.permission.PermissionRequester.TRIGGER)
                .compose(requester.ensure(permissions))
                .subscribe(new LoadingCallback(activity, requestBean));

        // The dialog is dismissed right after subscribe returns, in the same call.
        dialog.dismiss();
    }

    @Override
    public final void onOptionsSelected(int position, int secondPosition) {
        switch (kind) {
            case 0: {
                // Shows the chosen school and copies the same string into finishReqBean.school, so
                // the view and the request hold the same value.
                EditBindPersonalFirstActivity schoolText = (EditBindPersonalFirstActivity) target;
                List<String> strings = (List<String>) data;
                schoolText.schoolText.setText(strings.get(position));
                schoolText.finishReqBean.school = strings.get(position);
                return;
            }
            case 1: {
                // Province entries carry both a name and a code: the name goes on screen and the
                // code into the request. For example, picking position 3 shows
                // provinceList.get(3).provinceName and sends provinceList.get(3).provinceCode.
                HistoryLuquActivity.ProvinceClickListener promise = (HistoryLuquActivity.ProvinceClickListener) target;
                View text = (View) data;
                Objects.requireNonNull(promise);
                // If the list is missing or position is out of range, the stack trace is printed
                // and execution continues to loadData.
                try {
                    ((TextView) text).setText(promise.activity.luquData.provinceList.get(position).provinceName);
                    promise.activity.request.provinceCode = promise.activity.luquData.provinceList.get(position).provinceCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int initialPage = HistoryLuquActivity.initialPage;
                // loadData sits outside the try, so a reload happens even when the new selection
                // could not be applied.
                promise.activity.loadData(false);
                return;
            }
            case 2: {
                HistoryLuquActivity.LevelClickListener listener = (HistoryLuquActivity.LevelClickListener) target;
                View view = (View) data;
                Objects.requireNonNull(listener);
                try {
                    ((TextView) view).setText(listener.activity.luquData.levelNames.get(position));
                    listener.activity.request.levelName = listener.activity.luquData.levelNames.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.activity.loadData(false);
                return;
            }
            case 17: {
                // Handles the school list the same way as kind 0, but for
                // PersonalCenterUpdateActivity and its updateReq.
                PersonalCenterUpdateActivity activityEditBindPersonalFirstBean = (PersonalCenterUpdateActivity) target;
                List<String> strings = (List<String>) data;
                activityEditBindPersonalFirstBean.schoolView.setText(strings.get(position));
                activityEditBindPersonalFirstBean.updateReq.school = strings.get(position);
                // The save button is re-evaluated only after updateReq.school is set, so
                // isFormValid sees the new school.
                activityEditBindPersonalFirstBean.confirmButton.setEnabled(activityEditBindPersonalFirstBean.isFormValid());

                return;
            }
            case 18: {
                ProvinceControlLineActivity.YearClickListener contentEmail = (ProvinceControlLineActivity.YearClickListener) target;
                View topbarText = (View) data;
                Objects.requireNonNull(contentEmail);
                try {
                    ((TextView) topbarText).setText(String.valueOf(contentEmail.activity.controlLine.yearList.get(position)));
                    contentEmail.activity.requestBean.year = contentEmail.activity.controlLine.yearList.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int defaultFlag = ProvinceControlLineActivity.DEFAULT_FLAG;
                // loadControlLine is called whether or not the year was applied.
                contentEmail.activity.loadControlLine();
                return;
            }
            case 19: {
                ProvinceControlLineActivity.TypeClickListener provinceControlLineActivityProvinceControlLineBean = (ProvinceControlLineActivity.TypeClickListener) target;
                View tvType = (View) data;
                Objects.requireNonNull(provinceControlLineActivityProvinceControlLineBean);
                try {
                    ((TextView) tvType).setText(String.valueOf(provinceControlLineActivityProvinceControlLineBean.activity.controlLine.typeNameList.get(position)));
                    provinceControlLineActivityProvinceControlLineBean.activity.requestBean.typeName = provinceControlLineActivityProvinceControlLineBean.activity.controlLine.typeNameList.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                provinceControlLineActivityProvinceControlLineBean.activity.loadControlLine();
                return;
            }
            default: {
                // Every kind not listed above is treated as the level picker of
                // XuanKeSelectByScoreActivity; search() then runs with the new or unchanged
                // levelName.
                XuanKeSelectByScoreActivity.LevelClickListener rankActivityXuanKeSelectByScoreBean = (XuanKeSelectByScoreActivity.LevelClickListener) target;
                View tvLevel = (View) data;
                Objects.requireNonNull(rankActivityXuanKeSelectByScoreBean);
                try {
                    ((TextView) tvLevel).setText(String.valueOf(rankActivityXuanKeSelectByScoreBean.activity.selectData.levelNames.get(position)));
                    rankActivityXuanKeSelectByScoreBean.activity.request.levelName = rankActivityXuanKeSelectByScoreBean.activity.selectData.levelNames.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rankActivityXuanKeSelectByScoreBean.activity.search();
                return;
            }
        }
    }

    /**
     * Handles kinds 4 to 7 and 13 to 15, plus a default year case. Listener codes follow kind in
     * the same order: 4 to 7 map to 0 to 3, 13 to 15 map to 8 to 10, and default uses 11. Both
     * screens fill their pickers from provinceList, sgInfos, levelNames and yearList of the same
     * bean.
     */
    public final void pickSpecialToSubject(NewDrasanixConfig.SpecialToSubjectBean bean) {
        switch (kind) {
            case 4: {
                NewDrasanixSelectByOtherResultActivity.ProvinceClickListener newgaoka = (NewDrasanixSelectByOtherResultActivity.ProvinceClickListener) target;
                View text = (View) data;
                NewDrasanixSelectByOtherResultActivity context = newgaoka.activity;
                // Unlike the school province case, this one reads provinceList from bean and uses
                // a SelectorItemClickListener.
                SelectorItemClickListener listener = new SelectorItemClickListener(newgaoka, text, bean, 0);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context;
                b.selectListener = listener;
                b.title = "选择省份";
                b.dividerColor = newgaoka.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView newgaoka1 = new s2.OptionsPickerView<>(b);
                newgaoka1.setPicker(bean.provinceList, null);
                newgaoka1.show();
                return;
            }
            case 5: {
                NewDrasanixSelectByOtherResultActivity.SubjectRequirementClickListener provinceNewDrasanix = (NewDrasanixSelectByOtherResultActivity.SubjectRequirementClickListener) target;
                View text = (View) data;
                NewDrasanixSelectByOtherResultActivity context = provinceNewDrasanix.activity;
                SelectorItemClickListener listener = new SelectorItemClickListener(provinceNewDrasanix, text, bean, 1);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context;
                b.selectListener = listener;
                b.title = "选择选科要求";
                b.dividerColor = provinceNewDrasanix.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView pickerListt = new s2.OptionsPickerView<>(b);
                // The subject requirement picker is filled from bean.sgInfos on both screens.
                pickerListt.setPicker(bean.sgInfos, null);
                pickerListt.show();
                return;
            }
            case 6: {
                NewDrasanixSelectByOtherResultActivity.LevelClickListener degree = (NewDrasanixSelectByOtherResultActivity.LevelClickListener) target;
                View text = (View) data;
                NewDrasanixSelectByOtherResultActivity context = degree.activity;
                SelectorItemClickListener listener = new SelectorItemClickListener(degree, text, bean, 2);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context;
                b.selectListener = listener;
                b.title = "选择学历层次";
                b.dividerColor = degree.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView stringOp = new s2.OptionsPickerView<>(b);
                stringOp.setPicker(bean.levelNames, null);
                stringOp.show();
                return;
            }
            case 7: {
                NewDrasanixSelectByOtherResultActivity.YearClickListener yearListener = (NewDrasanixSelectByOtherResultActivity.YearClickListener) target;
                View text = (View) data;
                NewDrasanixSelectByOtherResultActivity context = yearListener.activity;
                SelectorItemClickListener listener = new SelectorItemClickListener(yearListener, text, bean, 3);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context;
                b.selectListener = listener;
                b.title = "选择年份";
                b.dividerColor = yearListener.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView pickerInt = new s2.OptionsPickerView<>(b);
                pickerInt.setPicker(bean.yearList, null);
                pickerInt.show();
                return;
            }
            case 13: {
                // Kinds 13 and up work with NewDrasanixSelectBySpecialResultActivity. Kinds 4 to 7
                // above work with NewDrasanixSelectByOtherResultActivity.
                NewDrasanixSelectBySpecialResultActivity.ProvinceClickListener context = (NewDrasanixSelectBySpecialResultActivity.ProvinceClickListener) target;
                View textView = (View) data;
                NewDrasanixSelectBySpecialResultActivity context2 = context.activity;
                SelectorItemClickListener listener = new SelectorItemClickListener(context, textView, bean, 8);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context2;
                b.selectListener = listener;
                b.title = "选择省份";
                b.dividerColor = context.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView newgaoka = new s2.OptionsPickerView<>(b);
                newgaoka.setPicker(bean.provinceList, null);
                newgaoka.show();
                return;
            }
            case 14: {
                NewDrasanixSelectBySpecialResultActivity.SubjectRequirementClickListener requirementListener = (NewDrasanixSelectBySpecialResultActivity.SubjectRequirementClickListener) target;
                View textView = (View) data;
                NewDrasanixSelectBySpecialResultActivity context2 = requirementListener.activity;
                SelectorItemClickListener listener = new SelectorItemClickListener(requirementListener, textView, bean, 9);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context2;
                b.selectListener = listener;
                b.title = "选择选科要求";
                b.dividerColor = requirementListener.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView pickerListt = new s2.OptionsPickerView<>(b);
                pickerListt.setPicker(bean.sgInfos, null);
                pickerListt.show();
                return;
            }
            case 15: {
                NewDrasanixSelectBySpecialResultActivity.LevelClickListener degree = (NewDrasanixSelectBySpecialResultActivity.LevelClickListener) target;
                View textView = (View) data;
                NewDrasanixSelectBySpecialResultActivity context3 = degree.activity;
                SelectorItemClickListener listener2 = new SelectorItemClickListener(degree, textView, bean, 10);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context3;
                b.selectListener = listener2;
                b.title = "选择学历层次";
                b.dividerColor = degree.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView stringOp = new s2.OptionsPickerView<>(b);
                stringOp.setPicker(bean.levelNames, null);
                stringOp.show();
                return;
            }
            // Any kind other than 4 to 7 and 13 to 15 arrives here as the year picker of
            // NewDrasanixSelectBySpecialResultActivity.
            default: {
                NewDrasanixSelectBySpecialResultActivity.YearClickListener degree = (NewDrasanixSelectBySpecialResultActivity.YearClickListener) target;
                View textView = (View) data;
                NewDrasanixSelectBySpecialResultActivity context4 = degree.activity;
                SelectorItemClickListener listener = new SelectorItemClickListener(degree, textView, bean, 11);
                q2.PickerOptions b = new q2.PickerOptions();
                b.context = context4;
                b.selectListener = listener;
                b.title = "选择年份";
                b.dividerColor = degree.activity.getResources().getColor(R.color.dividerColor);
                b.textColor = Color.BLACK;
                b.textSize = 20;
                s2.OptionsPickerView pickerInt = new s2.OptionsPickerView<>(b);
                pickerInt.setPicker(bean.yearList, null);
                pickerInt.show();
                return;
            }
        }
    }

    /**
     * Paired with the kind-21 constructor: data is the filter item list and target is the adapter
     * that shows it.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List<RightFilterMultableItem> rightFilterMultableItems = (List<RightFilterMultableItem>) data;
        RightFilterAdapter rightFilterAdapter = (RightFilterAdapter) target;
        TypeADialog typeADialog = TypeADialog.instance;
        // Flips checked on the tapped item, so a second tap undoes the first: false becomes true,
        // then false again. position is used directly as an index into data, so the adapter must
        // list the same items in the same order.
        rightFilterMultableItems.get(position).checked = !rightFilterMultableItems.get(position).checked;
        // notifyDataSetChanged redraws every row rather than only the tapped one.
        rightFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Fixes kind at 21 and takes the list first and the adapter second, the reverse of the general
     * constructor's target-then-data order.
     */
    public ChoiceCallback(List<RightFilterMultableItem> data, RightFilterAdapter adapter) {
        this.kind = 21;
        this.data = data;
        this.target = adapter;
    }
}
