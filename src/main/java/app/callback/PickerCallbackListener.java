/*
 * Routes option-picker events for many screens through one class chosen by an int kind. showPicker
 * builds and shows a one-column picker for kinds 7, 8, 9 and any other value, and wires each
 * picker to a new ConfigSelectListener over the given SchoolConfig. onOptionsSelected handles a
 * picked index: it casts target to the type for the kind, writes the chosen entry to the extra
 * TextView and to the owner's request object, then reloads that screen's data. The two methods
 * share kind values only through their default branches.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.act.HistoryLuquActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySchoolSpecialResultActivity;
import com.dalvivan.drasanix.act.ProvinceControlLineActivity;
import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;
import com.dalvivan.drasanix.dialog.VipXyDialog;
import com.dalvivan.drasanix.netbean.SchoolConfig;

import app.drasanix.fragment.ActionClickListenerFive;
import app.drasanix.fragment.ActionClickListenerFour;
import app.drasanix.fragment.ActionClickListenerThree;
import app.drasanix.fragment.ClickHandler;
import app.drasanix.fragment.ConfigClickListener;
import app.drasanix.fragment.ConfigSelectListener;
import app.drasanix.fragment.DialogOpenClickListener;
import app.drasanix.fragment.ProvinceFilterClickListener;
import app.drasanix.fragment.RankFilterClickListener;
import app.drasanix.fragment.SchoolPlanFragment;
import app.drasanix.fragment.SchoolProvinceScoreFragment;
import app.drasanix.fragment.SchoolSpecialScoreFragment;
import app.drasanix.fragment.SelectBy2ClickListener;
import app.drasanix.fragment.SelectBy3ClickListener;
import app.drasanix.fragment.SelectBy3ClickListener2;
import app.drasanix.fragment.SelectBy4ClickListener;
import app.drasanix.fragment.SelectBy4ClickListener2;
import app.drasanix.fragment.SubjectClickListener;
import app.drasanix.fragment.TypeFilterClickListener;
import ui.base.BaseActivity;

import java.util.List;

/**
 * One instance can be handed out as an options-select listener, a dialog click listener or a
 * school-config callback.
 */
public final class PickerCallbackListener implements r2.OnOptionsSelectListener, VipXyDialog.OnDialogClickListener, BaseActivity.SchoolConfigCallback {

    // kind picks the branch; target and extra are the objects that branch works on
    public final int kind;
    /**
     * Each branch casts this to a concrete listener or activity type, so a kind paired with the
     * wrong type throws ClassCastException at that cast.
     */
    public final Object target;
    /**
     * This is the TextView that shows the chosen label, except for kind 0 in onOptionsSelected,
     * where it is the List of year strings, and in showPicker, where it is the View given to
     * ConfigSelectListener.
     */
    public final Object extra;

    /**
     * The argument order is target, extra, kind, which differs from the order of the fields.
     */
    public PickerCallbackListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * All branches share the same styling: a divider color read from R.color.dividerColor through
     * the fragment's resources, black text and text size 20. They differ only in target type,
     * title, the ConfigSelectListener number and the list shown.
     */
    public void showPicker(SchoolConfig config) {
        switch (this.kind) {
            case 7:
                FragmentActivity context = ((DialogOpenClickListener) this.target).fragment.getActivity();
                // The last argument is 0 here and 1, 2 and 3 in the following branches, one for
                // each list shown.
                ConfigSelectListener listener = new ConfigSelectListener((DialogOpenClickListener) this.target, (View) this.extra, config, 0);
                String titleText = "选择省份";
                int resId = R.color.dividerColor;
                int dividerColor = ((DialogOpenClickListener) this.target).fragment.getResources().getColor(resId);
                q2.PickerOptions config2 = new q2.PickerOptions();
                config2.context = context;
                config2.selectListener = listener;
                config2.title = titleText;
                config2.dividerColor = dividerColor;
                config2.textColor = Color.BLACK;
                config2.textSize = 20;
                s2.OptionsPickerView picker = new s2.OptionsPickerView<>(config2);
                // Only one column of options is supplied; the second list is null.
                picker.setPicker(config.provinceList, null);
                picker.show();
                break;
            case 8:
                context = ((SubjectClickListener) this.target).fragment.getActivity();
                listener = new ConfigSelectListener((SubjectClickListener) this.target, (View) this.extra, config, 1);
                titleText = "选择类型";
                resId = R.color.dividerColor;
                dividerColor = ((SubjectClickListener) this.target).fragment.getResources().getColor(resId);
                q2.PickerOptions config3 = new q2.PickerOptions();
                config3.context = context;
                config3.selectListener = listener;
                config3.title = titleText;
                config3.dividerColor = dividerColor;
                config3.textColor = Color.BLACK;
                config3.textSize = 20;
                picker = new s2.OptionsPickerView<>(config3);
                // Kind 8 lists config.typeNames.
                picker.setPicker(config.typeNames, null);
                picker.show();
                break;
            case 9:
                context = ((SelectBy3ClickListener) this.target).fragment.getActivity();
                listener = new ConfigSelectListener((SelectBy3ClickListener) this.target, (View) this.extra, config, 2);
                titleText = "选择高校特色";
                resId = R.color.dividerColor;
                dividerColor = ((SelectBy3ClickListener) this.target).fragment.getResources().getColor(resId);
                q2.PickerOptions config4 = new q2.PickerOptions();
                config4.context = context;
                config4.selectListener = listener;
                config4.title = titleText;
                config4.dividerColor = dividerColor;
                config4.textColor = Color.BLACK;
                config4.textSize = 20;
                picker = new s2.OptionsPickerView<>(config4);
                // Kind 9 lists config.ranks.
                picker.setPicker(config.ranks, null);
                picker.show();
                break;
            // Any kind other than 7, 8 or 9 lands here, so target must then be a
            // SelectBy4ClickListener.
            default:
                context = ((SelectBy4ClickListener) this.target).fragment.getActivity();
                listener = new ConfigSelectListener((SelectBy4ClickListener) this.target, (View) this.extra, config, 3);
                titleText = "选择学历层次";
                resId = R.color.dividerColor;
                dividerColor = ((SelectBy4ClickListener) this.target).fragment.getResources().getColor(resId);
                q2.PickerOptions config5 = new q2.PickerOptions();
                config5.context = context;
                config5.selectListener = listener;
                config5.title = titleText;
                config5.dividerColor = dividerColor;
                config5.textColor = Color.BLACK;
                config5.textSize = 20;
                picker = new s2.OptionsPickerView<>(config5);
                // Lists only the tags of the first chooseConfigs entry.
                picker.setPicker(config.chooseConfigs.get(0).tags, null);
                picker.show();
        }

    }

    /**
     * i is the selected position, and each branch uses it as an index into the list it reads the
     * label from.
     */
    @Override
    public void onOptionsSelected(int i, int i1) {
        switch (this.kind) {
            case 0:
                // Kind 0 has no try block. The label is set first and parseInt runs after it, so a
                // non-numeric entry appears on screen and then throws NumberFormatException out of
                // this callback.
                EditBindPersonalFirstActivity activity = (EditBindPersonalFirstActivity) target;
                activity.finishYearText.setText((CharSequence) ((List) extra).get(i));
                // For this kind, extra must be a List of String; both the label and graduateYear
                // come from entry i.
                activity.finishReqBean.graduateYear = Integer.parseInt((String) ((List) this.extra).get(i));
                break;
            case 1:
                HistoryLuquActivity.TypeClickListener $this$showPickView = (HistoryLuquActivity.TypeClickListener) target;


                // Index or null errors while reading the list are caught and printed, which leaves
                // the label and request as they were. For example, with three typeNames and i of
                // 3, get throws, and loadData(false) below still runs with the old typeName.
                try {
                    ((TextView) extra).setText(($this$showPickView).outer.luquData.typeNames.get(i));
                    ($this$showPickView).outer.request.typeName = ($this$showPickView).outer.luquData.typeNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // The reload sits outside the try, so it runs whether or not the update succeeded;
                // every later branch follows this update-then-reload order.
                $this$showPickView.outer.loadData(false);
                break;
            case 2:
                // Kind 2 reads provinceList through the activity's config.specialToSubject,
                // showing provinceName and storing provinceCode in reqBean.
                NewDrasanixSelectBySchoolSpecialResultActivity.ProvinceClickListener points = (NewDrasanixSelectBySchoolSpecialResultActivity.ProvinceClickListener) target;


                try {
                    ((TextView) extra).setText((points).activity.config.specialToSubject.provinceList.get(i).provinceName);
                    (points).activity.reqBean.provinceCode = (points).activity.config.specialToSubject.provinceList.get(i).provinceCode;

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // loadResults is static and takes the activity as its first argument.
                NewDrasanixSelectBySchoolSpecialResultActivity.loadResults((points).activity, false);
                break;
            case 3:
                // Kind 3 sets batchName from controlLine.batchNameList and then reloads the
                // control line.
                ProvinceControlLineActivity.BatchClickListener $this$showPickerView = (ProvinceControlLineActivity.BatchClickListener) target;

                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickerView).outer.controlLine.batchNameList.get(i)));
                    ($this$showPickerView).outer.requestBean.batchName = ($this$showPickerView).outer.controlLine.batchNameList.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                $this$showPickerView.outer.loadControlLine();
                break;
            // Kind 4 has no case and falls to the default branch. Kinds 5 and 6 update the
            // XuanKeSelectByScoreActivity request's year or provinceCode and then call search.
            case 5:
                XuanKeSelectByScoreActivity.YearClickListener $this$showPickerView1 = (XuanKeSelectByScoreActivity.YearClickListener) target;

                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickerView1).outer.selectData.yearList.get(i)));
                    ($this$showPickerView1).outer.request.year = ($this$showPickerView1).outer.selectData.yearList.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                $this$showPickerView1.outer.search();
                break;
            case 6:
                XuanKeSelectByScoreActivity.ProvinceClickListener $this$showPickerView2 = (XuanKeSelectByScoreActivity.ProvinceClickListener) target;

                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickerView2).outer.selectData.provinceList.get(i).provinceName));
                    ($this$showPickerView2).outer.request.provinceCode = ($this$showPickerView2).outer.selectData.provinceList.get(i).provinceCode;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                $this$showPickerView2.outer.search();
                break;
            // Kinds 11 to 14 edit the SchoolPlanFragment request: 11 sets year, 12 typeName, 13
            // batchName and 14 sgName.
            case 11:
                ClickHandler clickHandler = (ClickHandler) this.target;

                try {
                    ((TextView) this.extra).setText(String.valueOf((clickHandler).owner.config.yearList.get(i)));
                    (clickHandler).owner.request.year = (clickHandler).owner.config.yearList.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Only a year change reloads the term config, with null as the second argument,
                // before it reloads the plan; kinds 12 to 14 reload the plan alone.
                SchoolPlanFragment.loadTermConfig((clickHandler).owner, null);
                SchoolPlanFragment.loadStudentPlan(clickHandler.owner);
                break;
            case 12:
                ActionClickListenerThree $this$showPickView1 = (ActionClickListenerThree) this.target;

                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickView1).host.config2.typeNames.get(i)));
                    ($this$showPickView1).host.request.typeName = ($this$showPickView1).host.config2.typeNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                SchoolPlanFragment.loadStudentPlan($this$showPickView1.host);
                break;
            case 13:
                ActionClickListenerFour $this$showPickView2 = (ActionClickListenerFour) this.target;


                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickView2).host.config2.batchNames.get(i)));
                    ($this$showPickView2).host.request.batchName = ($this$showPickView2).host.config2.batchNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                SchoolPlanFragment.loadStudentPlan($this$showPickView2.host);
                break;
            case 14:
                ActionClickListenerFive $this$showPickView3 = (ActionClickListenerFive) this.target;

                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickView3).host.config2.sgNames.get(i)));
                    ($this$showPickView3).host.request.sgName = ($this$showPickView3).host.config2.sgNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                SchoolPlanFragment.loadStudentPlan($this$showPickView3.host);
                break;
            // Kinds 15 to 18 follow the pattern of 11 to 14 for SchoolProvinceScoreFragment. Kind
            // 15 sets year and reloads the term config before the score; 16, 17 and 18 set
            // typeName, batchName and sgName and reload only the province score.
            case 15:
                ConfigClickListener $this$showPickView4 = (ConfigClickListener) this.target;

                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickView4).owner.config1.yearList.get(i)));
                    ($this$showPickView4).owner.reqBean.year = ($this$showPickView4).owner.config1.yearList.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                SchoolProvinceScoreFragment.loadConfigTerm(($this$showPickView4).owner, null);
                SchoolProvinceScoreFragment.loadProvinceScore($this$showPickView4.owner);
                break;
            case 16:
                ProvinceFilterClickListener $this$showPickerView3 = (ProvinceFilterClickListener) this.target;

                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickerView3).owner.config2.typeNames.get(i)));
                    ($this$showPickerView3).owner.reqBean.typeName = ($this$showPickerView3).owner.config2.typeNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                SchoolProvinceScoreFragment.loadProvinceScore($this$showPickerView3.owner);
                break;
            case 17:
                TypeFilterClickListener $this$showPickView5 = (TypeFilterClickListener) this.target;
                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickView5).owner.config2.batchNames.get(i)));
                    ($this$showPickView5).owner.reqBean.batchName = ($this$showPickView5).owner.config2.batchNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                SchoolProvinceScoreFragment.loadProvinceScore($this$showPickView5.owner);
                break;

            case 18:
                RankFilterClickListener $this$showPickerView4 = (RankFilterClickListener) this.target;
                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showPickerView4).owner.config2.sgNames.get(i)));
                    ($this$showPickerView4).owner.reqBean.sgName = ($this$showPickerView4).owner.config2.sgNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                SchoolProvinceScoreFragment.loadProvinceScore($this$showPickerView4.owner);
                break;
            // Kinds 19, 20 and the default branch set typeName, batchName and sgName on the
            // SchoolSpecialScoreFragment's commonReqBean and then fetch the special scores.
            case 19:

                SelectBy2ClickListener $this$showSubjectPicker = (SelectBy2ClickListener) this.target;

                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showSubjectPicker).fragment.config2.typeNames.get(i)));
                    ($this$showSubjectPicker).fragment.commonReqBean.typeName = ($this$showSubjectPicker).fragment.config2.typeNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                SchoolSpecialScoreFragment.fetchSpecialScore($this$showSubjectPicker.fragment);
                break;
            case 20:
                SelectBy3ClickListener2 $this$showBatchPicker = (SelectBy3ClickListener2) this.target;
                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showBatchPicker).fragment.config2.batchNames.get(i)));
                    ($this$showBatchPicker).fragment.commonReqBean.batchName = ($this$showBatchPicker).fragment.config2.batchNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                SchoolSpecialScoreFragment.fetchSpecialScore($this$showBatchPicker.fragment);
                break;
            // Every kind without its own case lands here and needs a SelectBy4ClickListener2
            // target. That includes 4, 7, 8, 9, 10, negative values and values above 20.
            default:
                SelectBy4ClickListener2 $this$showRankPicker = (SelectBy4ClickListener2) this.target;
                try {
                    ((TextView) this.extra).setText(String.valueOf(($this$showRankPicker).fragment.config2.sgNames.get(i)));
                    ($this$showRankPicker).fragment.commonReqBean.sgName = ($this$showRankPicker).fragment.config2.sgNames.get(i);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                SchoolSpecialScoreFragment.fetchSpecialScore($this$showRankPicker.fragment);
        }
    }
}
