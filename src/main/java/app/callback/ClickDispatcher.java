/*
 * Routes callbacks from list adapters, dialogs, pickers and filters to the screen or dialog that
 * owns the state, so one class can act as the listener in many places. The constructor stores a
 * host object and an int type. Each callback casts target to the host class that type selects,
 * edits that host's public lists, views and fields directly, then refreshes its adapters. The type
 * must match the host's class for whichever callback fires, or the cast throws ClassCastException.
 * Several callbacks ignore type and always cast to a single host class.
 */
package app.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.AllJobActivity;
import com.dalvivan.drasanix.act.DrasanixSkillActivity;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.NotificationActivity;
import com.dalvivan.drasanix.act.SearchSchoolActivity;
import com.dalvivan.drasanix.act.TestEnterSchoolActivity;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.act.WeiciTableActivity;
import com.dalvivan.drasanix.act.WeiciTableActivity.ProvinceClickListener.ProvincePickListener;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity.FilterSelectListener;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity.VipNoticeListener;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity.VipPromptListener;
import com.dalvivan.drasanix.act.ZixunDetailActivity;
import com.dalvivan.drasanix.adapter.ZhiyuanMoniAdapter;
import com.dalvivan.drasanix.adapter.ZhiyuanSpecailDialogAdapter;
import com.dalvivan.drasanix.netbean.AllJobBean;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;
import com.dalvivan.drasanix.wiget.CoverFlowLayoutManger;

import java.util.ArrayList;
import java.util.Iterator;

import ui.base.BaseActivity;
import app.dialog.DismissClickListener;
import app.dialog.ExitPayDialog;
import app.dialog.FilterPopupWindow;
import app.dialog.MainDialog;
import dialog.SpecialOptionDialog;
import dialog.SchoolOptionDialog;
import app.dialog.TypeADialog;
import app.dialog.ZhiyuanDialog;
import screen.ScreenUtils;
import app.drasanix.fragment.BatchPickerClickListener;
import app.drasanix.fragment.ZhiyuanMoniFragment;
import r2.OnOptionsSelectListener;
import toast.ToastUtil;

/**
 * Implementing all these interfaces lets one class be registered as any of these listeners, but an
 * instance only works for the callbacks whose cast matches its target.
 */
public final class ClickDispatcher implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        ExitPayDialog.ExitCallback,
        CoverFlowLayoutManger.OnPageSelectedListener,
        OnOptionsSelectListener,
        FilterPopupWindow.FilterListener,
        MainDialog.Builder.ClickCallback,
        TypeADialog.ConfirmCallback,
        BaseActivity.RankCallback {

    public final int type;  // 用于区分不同的监听器
    public final Object target;  // 存储实际的目标对象

    /**
     * target is kept as Object and cast only when a callback runs, so nothing here checks that it
     * suits the type value.
     */
    public ClickDispatcher(@NonNull Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Handles a tap on a list row. Types 0, 1, 2 and 12 each pick a specific host, and every other
     * type falls through to the major picker dialog in the default branch.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (type) {
            // The left category list is single-select: the tapped row is checked, every other row
            // is unchecked, and the right list is then rebuilt from that category's infoList.
            case 0: {
                AllJobActivity host = (AllJobActivity) target;
                for (int i = 0; i < host.leftItems.size(); i++) {
                    if (i == position) {
                        host.leftItems.get(i).checked = true;
                    } else {
                        host.leftItems.get(i).checked = false;
                    }
                }
                host.leftAdapter.notifyDataSetChanged();
                // 获取指定类的数据集 （右边数据）
                AllJobBean.CategoryListBean classBean = host.leftItems.get(position);
                // The right list is cleared and refilled in place, so tapping a category whose
                // infoList is empty leaves the right side empty.
                host.collapseItems.clear();
                host.collapseItems.addAll(classBean.infoList);
                host.collapseAdapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                DrasanixSkillActivity host = (DrasanixSkillActivity) target;
                // Sends the tapped position back to whichever activity started this one for a
                // result, as the int extra "position" with RESULT_OK, then closes this screen.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                host.setResult(Activity.RESULT_OK, intent);
                host.finish();
                break;
            }
            case 2: {
                NotificationActivity host = (NotificationActivity) target;
                // 通过position或数据项获取实际数据
                Intent intentNotice = new Intent(host, ZixunDetailActivity.class);
                // The tapped notification's msgId is passed to ZixunDetailActivity under the key
                // "msgId".
                intentNotice.putExtra("msgId", host.notifications.get(position).msgId);
                host.startActivity(intentNotice);
                break;
            }
            case 12: {
                SchoolOptionDialog host = (SchoolOptionDialog) target;

                // The picked tag is written into the slot at selectedIndex. Each slot holds
                // one tag, so a new pick in the same slot overwrites the old one.
                for (int i = 0; i < host.tagList.size(); i++) {
                    if (i == position) {
                        host.tagList.get(i).checked = true;
                        host.selectedConfigs.get(host.selectedIndex).value = host.tagList.get(i).tag;
                    } else {
                        host.tagList.get(i).checked = false;
                    }
                }
                // Counts the slots that hold a non-empty value. For example, slots "A", "" and "B"
                // give num 2, the label 已选2个 and an enabled confirm button; with every slot empty
                // the button is disabled.
                int num = 0;
                for (int i = 0; i < host.selectedConfigs.size(); i++) {
                    if (!TextUtils.isEmpty(host.selectedConfigs.get(i).value)) {
                        num++;
                    }
                }
                host.countText.setText("已选" + num + "个");
                host.confirmButton.setEnabled(num > 0);
                host.rightAdapter.notifyDataSetChanged();
                break;
            }
            // 选专业
            default: {
                SpecialOptionDialog host = (SpecialOptionDialog) target;
                // The bean is read before the loop. The level-3 list is single-select, and
                // infoList is replaced in place by the clicked level's infoList.
                OnekeyRecommendRepBean.SpecialListBean.Level3ListBean level3Bean = host.levelList.get(position);
                for (int i = 0; i < host.levelList.size(); i++) {
                    if (i == position) {
                        host.levelList.get(i).checked = true;
                    } else {
                        host.levelList.get(i).checked = false;
                    }
                }
                host.infoList.clear();
                host.infoList.addAll(level3Bean.infoList);
                // Both adapters are refreshed: the left one for the moved check mark and the right
                // one for the replaced infoList.
                host.leftAdapter.notifyDataSetChanged();
                host.rightAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Handles taps on child views inside a row. Each branch checks the view id first, so taps on
     * any other child view do nothing.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (type) {
            case 3: {
                SearchSchoolActivity host = (SearchSchoolActivity) target;
                if (view.getId() == R.id.item_index_school_checked) {
                    for (int i = 0; i < host.schools.size(); i++) {
                        if (i == position) {
                            // unusedCount holds how many schools are in compareList and is
                            // recomputed below. At six, a tap on an unchecked school is refused
                            // with a toast, and the return also skips the rebuild. Unchecking a
                            // school is still allowed at the limit.
                            if (host.unusedCount >= 6) {
                                if (!host.schools.get(position).checked) {
                                    ToastUtil.show(host, "最多选择6所");
                                    return;
                                }
                            }
                            // The checked flag is toggled and compareList is kept in step:
                            // checking appends the school, and unchecking removes every entry with
                            // the same schoolId.
                            host.schools.get(position).checked = !host.schools.get(position).checked;
                            if (host.schools.get(position).checked) {
                                host.compareList.add(host.schools.get(position));
                            } else {
                                for (Iterator<GetShcoolBean.SchoolListBean> iterator = host.compareList.iterator(); iterator.hasNext(); ) {
                                    GetShcoolBean.SchoolListBean model = iterator.next();
                                    if (model.schoolId == host.schools.get(position).schoolId) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                    // schoolIds and unusedCount are rebuilt from compareList after every toggle.
                    // For example, a compareList holding schoolIds 11 and 27 gives schoolIds
                    // "11,27", unusedCount 2 and the footer text "2/6".
                    host.schoolIds = "";
                    host.unusedCount = 0;
                    for (int j = 0; j < host.compareList.size(); j++) {
                        host.unusedCount++;
                        if (TextUtils.isEmpty(host.schoolIds)) {
                            host.schoolIds = "" + host.compareList.get(j).schoolId;
                        } else {
                            host.schoolIds = host.schoolIds + "," + host.compareList.get(j).schoolId;
                        }
                    }
                    host.bottomScoreView.setText(host.unusedCount + "/" + 6);
                    host.schoolAdapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                ZhiyuanMoniFragment host = (ZhiyuanMoniFragment) target;
                // The first button toggles isSelected of the school's first major: 0 becomes 1,
                // and any other value becomes 0. Schools with no majors are left unchanged.
                if (view.getId() == R.id.moni_study_select1) {
                    if (host.schoolList.get(position).specialList.size() != 0) {
                        if (host.schoolList.get(position).specialList.get(0).isSelected == 0) {
                            host.schoolList.get(position).specialList.get(0).isSelected = 1;
                        } else {
                            host.schoolList.get(position).specialList.get(0).isSelected = 0;
                        }
                        if (host.adapter != null) {
                            host.adapter.notifyDataSetChanged();
                        }
                        // After each toggle the whole school list is posted on EventBus, so
                        // subscribers receive the updated selection state.
                        org.greenrobot.eventbus.EventBus.getDefault().post(host.schoolList);
                    }
                } else if (view.getId() == R.id.moni_study_select2) {
                    // The second button opens a bottom sheet that lists every major of the tapped
                    // school. The dialog, its context and its adapter are stored in static fields
                    // of ZhiyuanDialog, so each tap replaces the ones from the previous tap.
                    ArrayList<ZhiyuanMoniResponseBean.SchoolListBean> schoolList = host.schoolList;
                    ZhiyuanMoniResponseBean.SchoolListBean bean = schoolList.get(position);
                    ZhiyuanMoniAdapter adapter1 = host.adapter;
                    // 弹窗选专业对象
                    Context activity = host.getActivity();
                    ZhiyuanDialog.context = activity;
                    ZhiyuanDialog.instance = new ZhiyuanDialog(ZhiyuanDialog.context);
                    View dialogView = LayoutInflater.from(ZhiyuanDialog.context).inflate(R.layout.dialog_moni_select_specail_layout, null);
                    ImageView tvSchoolIcon = dialogView.findViewById(R.id.moni_school_icon);
                    TextView tvSchoolName = dialogView.findViewById(R.id.moni_school_tv);
                    TextView tvSchoolCode = dialogView.findViewById(R.id.moni_school_code);
                    TextView tvSchoolDes = dialogView.findViewById(R.id.moni_school_des);
                    dialogView.findViewById(R.id.cancel_button).setOnClickListener(new DismissClickListener());
                    // The header views are filled only when a bean is present.
                    if (bean != null) {
                        tvSchoolName.setText(bean.name);
                        tvSchoolCode.setText(ZhiyuanDialog.context.getString(R.string.onekey_recommend_moni_code, bean.codeEnroll));
                        tvSchoolDes.setText(bean.provinceName + "|" + bean.natureName + "|" + bean.typeName);
                        Glide.with(ZhiyuanDialog.context).load(bean.iconUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.mine_banner).into(tvSchoolIcon);
                    }
                    RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ZhiyuanDialog.context, RecyclerView.VERTICAL, false));
                    // Each major gets the school's rate and year copied into it, so the dialog
                    // adapter has these values on every item it shows.
                    for (ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean it : bean.specialList) {
                        it.rate = bean.rate;
                        it.year = bean.year;
                    }
                    ZhiyuanDialog.adapter = new ZhiyuanSpecailDialogAdapter(bean.specialList);
                    recyclerView.setAdapter(ZhiyuanDialog.adapter);
                    // Child taps in the dialog rows go to a SelectorItemClickListener with type
                    // 12. It receives the tapped school, the page adapter and the full school
                    // list.
                    ZhiyuanDialog.adapter.setOnItemChildClickListener(new SelectorItemClickListener(bean, adapter1, schoolList, 12));
                    // 设置dialog的布局样式和大小
                    ZhiyuanDialog.instance.setContentView(dialogView);
                    // 设置返回键点击
                    ZhiyuanDialog.instance.setCancelable(true);
                    // The window attributes are set after setContentView and before show(). The
                    // sheet is pinned to the bottom, spans the screen width and takes half the
                    // display height, so 1920 px gives 960 px. dimAmount 0.5 dims what lies behind
                    // it by half.
                    Window window = ZhiyuanDialog.instance.getWindow();
                    window.getAttributes().gravity = Gravity.BOTTOM;
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = GlobleApplication.instance.getResources().getDisplayMetrics().heightPixels * 1 / 2;  // 高度1/2
                    layoutParams.dimAmount = 0.5f;
                    ZhiyuanDialog.instance.getWindow().setAttributes(layoutParams);
                    ZhiyuanDialog.instance.show();
                }
                break;
            }
        }
    }

    /**
     * Handles the answer from the exit-pay dialog. A value of 0 closes TestEnterSchoolActivity and
     * any other value leaves it open; type is not read here.
     */
    @Override
    public void onSelect(int select) {
        TestEnterSchoolActivity host = (TestEnterSchoolActivity) target;
        if (select == 0) {
            host.finish();
        }
    }

    /**
     * Writes the picked number into the EditText held as target, then moves the cursor after the
     * last digit. For example, 25 gives the text "25" with the cursor at index 2.
     */
    public void onNumberChanged(int value) {
        EditText editText = (EditText) target;
        editText.setText(String.valueOf(value));
        editText.setSelection(editText.getText().length());
    }

    /**
     * Stores the new filter on the outer screen, then posts a SearchEvent with the current keyword
     * text, so subscribers get the keyword together with the filter just stored.
     */
    public void onFilterChanged(ZhiyuanMoniReqBean filter) {
        FilterSelectListener host = (FilterSelectListener) target;
        host.outer.reqBean = filter;
        org.greenrobot.eventbus.EventBus.getDefault().post(new SearchEvent(host.outer.keywordEdit.getText().toString()));
    }

    /**
     * Both branches do the same thing: they open VipPayActivity from the outer activity and
     * dismiss the dialog. Type 8 only decides which listener class target is cast to.
     */
    @Override
    public void onClick2(@NonNull Dialog dialog) {
        switch (type) {
            case 8: {
                VipPromptListener host = (VipPromptListener) target;
                host.outer.startActivity(new Intent(host.outer, VipPayActivity.class));
                dialog.dismiss();
                break;
            }
            default: {
                VipNoticeListener host = (VipNoticeListener) target;
                host.outer.startActivity(new Intent(host.outer, VipPayActivity.class));
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Handles a picker confirmation. Only the first column index, options1, is read; options2 is
     * ignored.
     */
    @Override
    public void onOptionsSelected(int options1, int options2) {
        switch (type) {
            case 6: {
                ProvincePickListener host = (ProvincePickListener) target;
                // A bad options1 index or missing province data is caught and logged, keeping the
                // previous province. requestConfigSecond still runs with whatever code is set.
                try {
                    host.outer.outer.selectBy1.setText(host.outer.outer.weiciConfig.provinceList.get(options1).provinceName);
                    host.outer.outer.provinceCode = host.outer.outer.weiciConfig.provinceList.get(options1).provinceCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The second config request runs after the province update even when the try block
                // failed.
                WeiciTableActivity.requestConfigSecond(host.outer.outer);
                break;
            }
            default: {
                // Shows the picked batch, stores it as levelName and checks again whether the
                // confirm button may be enabled with the new value. An index out of range throws
                // on the first lookup, so the exception is logged and the earlier batch stays in
                // place.
                BatchPickerClickListener host = (BatchPickerClickListener) target;
                try {
                    host.fragment.batchView.setText(String.valueOf(host.fragment.batchList.get(options1)));
                    host.fragment.levelName = host.fragment.batchList.get(options1);
                    host.fragment.confirmButton.setEnabled(host.fragment.isInputValid());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
