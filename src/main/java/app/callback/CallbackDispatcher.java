/*
 * Routes callbacks from option pickers, list adapters and a pay-exit dialog to the screens that
 * own them, by casting the stored owner to the type that caseId selects. onOptionsSelected and
 * onItemClick switch on caseId to update the owner's labels, request beans and adapters.
 * onLevelNameSelected, onItemChildClick and onSelect ignore caseId and always cast to one fixed
 * owner type. The creator must pair each owner with the caseId whose branch expects its type, or
 * the cast throws ClassCastException when the callback fires.
 */
package app.callback;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.act.DrasanixPastActivity;
import com.dalvivan.drasanix.act.DrasanixSkillActivity;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.OnekeyAIActivity;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;
import com.dalvivan.drasanix.act.ProvinceControlLineActivity;
import com.dalvivan.drasanix.act.TestEnterSchoolActivity;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.act.WeiciTableActivity;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity;
import com.dalvivan.drasanix.netbean.DrasanixExamRepBean;
import com.dalvivan.drasanix.netbean.IndexRepBean;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SearchEvent;
import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.netbean.ZhiyuanEditSubmitReqBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;
import com.dalvivan.drasanix.request.NetUserManager;
import dialog.SchoolOptionDialog;
import app.dialog.ExitPayDialog;
import app.dialog.FilterPopup;
import dialog.SpecialOptionDialog;
import app.drasanix.fragment.BatchPickClickListener;
import app.drasanix.fragment.DetailActionClickListener;
import app.drasanix.fragment.PreviewZhiyuanFragment;
import app.drasanix.fragment.SchoolSpecialScoreFragment;
import app.drasanix.fragment.SpecialSearchFragment;
import app.drasanix.fragment.SpecialSearchFragment2;
import app.drasanix.fragment.TextResponseObserver;
import app.index.ZhenTiFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class CallbackDispatcher implements r2.OnOptionsSelectListener,
        ExitPayDialog.ExitCallback,
        FilterPopup.Callback,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    // Selects which owner type the callbacks below cast to and which branch runs
    public final int caseId;
    /**
     * The screen, dialog or listener the callbacks act on; every callback casts it directly, and
     * no callback checks its type first.
     */
    public final Object owner;

    public CallbackDispatcher(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    /**
     * Stores the chosen level in ZhiyuanMoniActivity's request bean and batch label, then posts a
     * SearchEvent carrying the current keyword text on the default EventBus; the bean is set
     * before the post.
     */
    public final void onLevelNameSelected(String levelName) {
        ZhiyuanMoniActivity.LevelCallback holder = (ZhiyuanMoniActivity.LevelCallback) this.owner;
        ZhiyuanMoniActivity activity = holder.host;
        activity.reqBean.levelName = levelName;
        activity.batchText.setText(levelName);
        org.greenrobot.eventbus.EventBus.getDefault().post(new SearchEvent(holder.host.keywordEdit.getText().toString()));
    }

    @Override
    public final void onOptionsSelected(int index, int unused) {
        switch (this.caseId) {
            // Copies both the province name and its code from the shared tokenList. There is no
            // try here, so an out-of-range index throws to the caller.
            case 0: {
                EditBindPersonalFirstActivity.ProvinceClickListener.ProvinceCallback holder =
                        (EditBindPersonalFirstActivity.ProvinceClickListener.ProvinceCallback) this.owner;
                holder.parent.host.provinceText.setText(
                        GlobleApplication.instance.tokenList.get(index).provinceName
                );
                holder.parent.host.finishReqBean.provinceCode = GlobleApplication.instance.tokenList.get(index).provinceCode;
                break;
            }
            case 1: {
                OnekeyAIActivity.AreaCallback holder = (OnekeyAIActivity.AreaCallback) this.owner;
                Objects.requireNonNull(holder);
                // selectedIndex, the label and both request fields are set before
                // requestAiRecommend runs, so the new request carries the chosen province. Any
                // exception, including one raised by the request call itself, is only printed.
                try {
                    OnekeyAIActivity activity = holder.host;
                    activity.selectedIndex = index;
                    activity.areaText.setText(activity.provinceList.get(index).provinceName);
                    activity.requestBean.provinceCode = activity.provinceList.get(index).provinceCode;
                    activity.requestBean.provinceName = activity.provinceList.get(index).provinceName;
                    holder.host.requestAiRecommend();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                PersonalCenterUpdateActivity.ProvinceClickListener.ProvinceCallback holder =
                        (PersonalCenterUpdateActivity.ProvinceClickListener.ProvinceCallback) this.owner;
                Objects.requireNonNull(holder);
                // The chosen code goes into both the activity's provinceCode field and updateReq,
                // so the two stay equal.
                try {
                    holder.parent.host.provinceView.setText(GlobleApplication.instance.tokenList.get(index).provinceName);
                    holder.parent.host.provinceCode = GlobleApplication.instance.tokenList.get(index).provinceCode;
                    holder.parent.host.updateReq.provinceCode = holder.parent.host.provinceCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The province's type becomes mode before refreshSubjects runs, and the confirm
                // button then follows isFormValid for the new state.
                holder.parent.host.mode = GlobleApplication.instance.tokenList.get(index).type;
                holder.parent.host.refreshSubjects();
                holder.parent.host.confirmButton.setEnabled(holder.parent.host.isFormValid());
                break;
            }
            case 3: {
                ProvinceControlLineActivity.ProvinceClickListener.ProvinceCallback holder =
                        (ProvinceControlLineActivity.ProvinceClickListener.ProvinceCallback) this.owner;
                Objects.requireNonNull(holder);
                try {
                    holder.parent.host.provinceView.setText(GlobleApplication.instance.tokenList.get(index).provinceName);
                    holder.parent.host.requestBean.provinceCode = GlobleApplication.instance.tokenList.get(index).provinceCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ProvinceControlLineActivity activity = holder.parent.host;
                int flag = ProvinceControlLineActivity.DEFAULT_FLAG;
                // loadControlLine runs after the try even when the update above failed, and then
                // uses whatever provinceCode the request bean already held.
                activity.loadControlLine();
                break;
            }
            case 5: {
                TestEnterSchoolActivity.BatchCallback holder = (TestEnterSchoolActivity.BatchCallback) this.owner;
                Objects.requireNonNull(holder);
                try {
                    // Entries of the shared schoolList are cast to IndexRepBean.LevelBean. The
                    // chosen name goes to both the label and config.levelName, then the confirm
                    // button follows isSubmitEnabled.
                    holder.host.batchText.setText(((IndexRepBean.LevelBean) GlobleApplication.instance.schoolList.get(index)).name);
                    holder.host.config.levelName = ((IndexRepBean.LevelBean) GlobleApplication.instance.schoolList.get(index)).name;
                    holder.host.confirmButton.setEnabled(holder.host.isSubmitEnabled());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                WeiciTableActivity.YearClickListener.YearCallback holder =
                        (WeiciTableActivity.YearClickListener.YearCallback) this.owner;
                Objects.requireNonNull(holder);
                try {
                    // The yearList entry at index is shown through String.valueOf and stored as
                    // year. requestConfigSecond runs after the try, even when that update failed.
                    holder.parent.host.selectBy2.setText(String.valueOf(holder.parent.host.weiciConfig.yearList.get(index)));
                    holder.parent.host.year = holder.parent.host.weiciConfig.yearList.get(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WeiciTableActivity.requestConfigSecond(holder.parent.host);

                break;
            }
            case 12: {
                DetailActionClickListener holder = (DetailActionClickListener) this.owner;
                Objects.requireNonNull(holder);
                try {
                    // Uses the same pattern for the score fragment: the chosen year goes to
                    // commonReqBean.year, then fetchConfigTerm runs with a null second argument,
                    // outside the try.
                    holder.fragment.selectBy1View.setText(String.valueOf(holder.fragment.config1.yearList.get(index)));
                    holder.fragment.commonReqBean.year = holder.fragment.config1.yearList.get(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SchoolSpecialScoreFragment.fetchConfigTerm(holder.fragment, null);
                break;
            }
            default: {
                // Any caseId not listed above lands here and expects a BatchPickClickListener
                // owner. The chosen level is shown, stored as levelName, and the confirm button
                // then follows isFormValid.
                BatchPickClickListener holder = (BatchPickClickListener) this.owner;
                Objects.requireNonNull(holder);
                try {
                    holder.f.batchView.setText(String.valueOf(holder.f.levelOptionList.get(index)));
                    holder.f.levelName = holder.f.levelOptionList.get(index);
                    holder.f.confirmButton.setEnabled(holder.f.isFormValid());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Handles the delete, move-up and move-down buttons of a PreviewZhiyuanFragment row, where
     * position indexes fragment.items. An early return skips the sync, the edit request and the
     * adapter refresh below. Any other view id falls straight through to them with items
     * unchanged.
     */
    @Override
    public final void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter,
                                       View view, int position) {
        PreviewZhiyuanFragment fragment = (PreviewZhiyuanFragment) this.owner;
        Objects.requireNonNull(fragment);

        if (view.getId() == R.id.preview_delete) {
            ArrayList items = fragment.items;
            // Deleting needs at least one item. Outside detail mode the activity's schoolList is
            // then replaced by the shortened items, and updateSaveButton runs.
            if (items == null || items.size() < 1) return;
            fragment.items.remove(position);
            if (!((PreviewZhiyuanActivity) fragment.getActivity()).fromDetail) {
                ((PreviewZhiyuanActivity) fragment.getActivity()).schoolList.clear();
                ((PreviewZhiyuanActivity) fragment.getActivity()).schoolList.addAll(fragment.items);
            }
            ((PreviewZhiyuanActivity) fragment.getActivity()).updateSaveButton();
        } else if (view.getId() == R.id.preview_up_move) {
            ArrayList items = fragment.items;
            // Moving needs two or more items. For example, position 2 is removed and reinserted at
            // 1, which swaps it with the row above. Position 0 stays put, but still reaches the
            // sync and refresh below.
            if (items == null || items.size() <= 1) return;
            if (position > 0) {
                ZhiyuanMoniResponseBean.SchoolListBean bean =
                        (ZhiyuanMoniResponseBean.SchoolListBean) fragment.items.remove(position);
                fragment.items.add(position - 1, bean);
            }
        } else if (view.getId() == R.id.preview_down_move) {
            ArrayList items = fragment.items;
            if (items == null || items.size() <= 1) return;
            // The last row cannot move down. With three items, position 0 is removed and
            // reinserted at 1. The move also needs position to be below the activity's schoolList
            // size, and this method does not update that list in detail mode.
            if (position == fragment.items.size() - 1) return;
            if (position < ((PreviewZhiyuanActivity) fragment.getActivity()).schoolList.size()) {
                ZhiyuanMoniResponseBean.SchoolListBean bean =
                        (ZhiyuanMoniResponseBean.SchoolListBean) fragment.items.remove(position);
                fragment.items.add(position + 1, bean);
            }
        }

        // Outside detail mode a move reaches the activity's schoolList too, which the save submits.
        if (!((PreviewZhiyuanActivity) fragment.getActivity()).fromDetail) {
            ((PreviewZhiyuanActivity) fragment.getActivity()).schoolList.clear();
            ((PreviewZhiyuanActivity) fragment.getActivity()).schoolList.addAll(fragment.items);
        }
        // In detail mode every click that gets this far also sends the whole list to the server.
        // submitBean gets the user id (only when userInfo is non-null), the activity's
        // userVoluntaryId, and one entry per school in the current order.
        if (((PreviewZhiyuanActivity) fragment.getActivity()).fromDetail) {
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            if (userInfo != null) {
                fragment.submitBean.userId = userInfo.userId;
            }

            try {
                fragment.submitBean.uvId = ((PreviewZhiyuanActivity) fragment.getActivity()).userVoluntaryId;
            } catch (Exception e) {
                e.printStackTrace();
            }

            fragment.submitBean.schoolSpecialList.clear();
            Iterator it = fragment.items.iterator();
            while (it.hasNext()) {
                ZhiyuanMoniResponseBean.SchoolListBean schoolItem =
                        (ZhiyuanMoniResponseBean.SchoolListBean) it.next();
                // Joins the school's special ids with commas: ids 12, 34 and 56 give "12,34,56".
                // An empty specialList gives an empty string.
                String specialIds = "";
                for (ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean spec : schoolItem.specialList) {
                    if (TextUtils.isEmpty(specialIds)) {
                        specialIds = String.valueOf(spec.specialId);
                    } else {
                        specialIds = new StringBuilder().append(specialIds).append(",").append(spec.specialId).toString();
                    }
                }
                ZhiyuanEditSubmitReqBean.UserVoluntaryAdd add =
                        new ZhiyuanEditSubmitReqBean.UserVoluntaryAdd(schoolItem.schoolId, specialIds);
                fragment.submitBean.schoolSpecialList.add(add);
            }

            // Sent after schoolSpecialList is rebuilt, so the request carries the new order. The
            // fragment is passed along with a TextResponseObserver bound to its activity.
            NetUserManager.getInstance().editVoluntary(
                    fragment.submitBean,
                    new TextResponseObserver(fragment.getActivity()),
                    fragment
            );
        }

        // Runs for every path that did not return early, so the rows redraw right away, without
        // waiting for the detail-mode request.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter,
                                  View view, int position) {
        // Handles row taps in dialogs and fragments. Cases 9, 10, 13 and 14 leave only the tapped
        // row checked and refresh their adapters. Any other caseId treats the owner as a
        // ZhenTiFragment and opens an exam screen.
        int currentCase = this.caseId;
        boolean confirmEnabled = false;
        switch (currentCase) {
            case 9: {
                SchoolOptionDialog popup = (SchoolOptionDialog) this.owner;
                OnekeyRecommendRepBean.ChooseConfigsBean configBean =
                        popup.configList.get(position);
                // Marks only position as checked and records it in selectedIndex. With three
                // configs and position 1, checked becomes false, true, false and selectedIndex is
                // 1. tagList is then replaced by that config's schoolTags.
                for (int j = 0; j < popup.configList.size(); j++) {
                    if (j == position) {
                        popup.configList.get(j).checked = true;
                        popup.selectedIndex = j;
                    } else {
                        popup.configList.get(j).checked = false;
                    }
                }
                popup.tagList.clear();
                popup.tagList.addAll(configBean.schoolTags);
                popup.leftAdapter.notifyDataSetChanged();
                popup.rightAdapter.notifyDataSetChanged();
                break;
            }
            case 10: {
                SpecialOptionDialog popup = (SpecialOptionDialog) this.owner;
                // The tapped entry is added to selectedList if it is not already there, and every
                // other infoList entry is removed from it. Afterwards at most one infoList entry
                // remains selected.
                for (int j = 0; j < popup.infoList.size(); j++) {
                    if (j == position) {
                        popup.infoList.get(j).checked = true;
                        if (!popup.selectedList.contains(popup.infoList.get(j))) popup.selectedList.add(popup.infoList.get(j));
                    } else {
                        popup.infoList.get(j).checked = false;
                        try {
                            popup.selectedList.remove(popup.infoList.get(j));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                // Shows "已选 N 个" (N selected), with N coloured and taken from selectedList.size().
                // The confirm button is enabled only when N is greater than 0.
                popup.countText.setText(Html.fromHtml(
                        new StringBuilder("已选 <font color='#66A7FF' >").append(popup.selectedList.size()).append("</font> 个").toString()));
                if (popup.selectedList.size() > 0) confirmEnabled = true;
                popup.confirmButton.setEnabled(confirmEnabled);
                popup.rightAdapter.notifyDataSetChanged();
                break;
            }
            case 13: {
                SpecialSearchFragment fragment = (SpecialSearchFragment) this.owner;
                // Checks only the tapped left item. It then gives each level3 bean of that item
                // its infoList as sub items, before collapseItems is replaced with that item's
                // level3List.
                for (int j = 0; j < fragment.leftItems.size(); j++) {
                    if (j == position) {
                        fragment.leftItems.get(j).checked = true;
                    } else {
                        fragment.leftItems.get(j).checked = false;
                    }
                }
                fragment.leftAdapter.notifyDataSetChanged();
                SpecialListBean.SpecialListBeanInner specialInner =
                        fragment.leftItems.get(position);
                Iterator it = specialInner.level3List.iterator();
                while (it.hasNext()) {
                    SpecialListBean.SpecialListBeanInner.Level3ListBean level3 =
                            (SpecialListBean.SpecialListBeanInner.Level3ListBean) it.next();
                    level3.setSubItems(level3.infoList);
                }
                fragment.collapseItems.clear();
                fragment.collapseItems.addAll(specialInner.level3List);
                fragment.collapseAdapter.notifyDataSetChanged();
                break;
            }
            case 14: {
                SpecialSearchFragment2 fragment = (SpecialSearchFragment2) this.owner;
                // Same steps as case 13, applied to SpecialSearchFragment2.
                for (int j = 0; j < fragment.leftItems.size(); j++) {
                    if (j == position) {
                        fragment.leftItems.get(j).checked = true;
                    } else {
                        fragment.leftItems.get(j).checked = false;
                    }
                }
                fragment.leftAdapter.notifyDataSetChanged();
                SpecialListBean.SpecialListBeanInner specialInner =
                        fragment.leftItems.get(position);
                Iterator it = specialInner.level3List.iterator();
                while (it.hasNext()) {
                    SpecialListBean.SpecialListBeanInner.Level3ListBean level3 =
                            (SpecialListBean.SpecialListBeanInner.Level3ListBean) it.next();
                    level3.setSubItems(level3.infoList);
                }
                fragment.collapseItems.clear();
                fragment.collapseItems.addAll(specialInner.level3List);
                fragment.collapseAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                ZhenTiFragment fragment = (ZhenTiFragment) this.owner;
                Objects.requireNonNull(fragment);
                Intent intent;
                try {
                    // A type 1 exam opens DrasanixPastActivity only if both checkLoginStatus and
                    // checkProfileComplete return false; if either returns true, the method
                    // returns with no navigation. Other types open DrasanixSkillActivity. Any
                    // exception here falls back to DrasanixPastActivity without the checks.
                    if (((DrasanixExamRepBean.DrasanixExam) fragment.examList.get(position)).type == 1) {
                        if (fragment.checkLoginStatus() || fragment.checkProfileComplete()) {
                            return;
                        }
                        intent = new Intent(fragment.getActivity(), DrasanixPastActivity.class);
                    } else {
                        intent = new Intent(fragment.getActivity(), DrasanixSkillActivity.class);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    intent = new Intent(fragment.getActivity(), DrasanixPastActivity.class);
                }
                // The tapped exam's title travels as the "title" extra. This lookup sits outside
                // the try.
                intent.putExtra("title", ((DrasanixExamRepBean.DrasanixExam) fragment.examList.get(position)).title);
                fragment.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public final void onSelect(int choice) {
        VipPayActivity activity = (VipPayActivity) this.owner;
        Objects.requireNonNull(activity);
        // Only choice 0 finishes the VipPayActivity owner; any other value leaves it open.
        if (choice == 0) {
            activity.finish();
        }
    }
}
