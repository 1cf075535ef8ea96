/*
 * Writes the checked items of a filter list into a ZhiyuanMoniReqBean when the confirm button is
 * clicked. onSingleClick walks the items once. It joins province codes, province names and other
 * tag values into comma-separated strings and rebuilds chooseConfigs, then writes all of them to
 * the bean. After that the callback is given the bean and TypeADialog.instance is dismissed.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.dalvivan.drasanix.netbean.RightFilterMultableItem;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;

import java.util.ArrayList;
import java.util.List;

import app.callback.ClickDispatcher;
import app.util.DebouncedClickListener;

public final class ConfirmFilterClick extends DebouncedClickListener {
    /**
     * Elements are cast to RightFilterMultableItem one by one; unchecked ones contribute nothing.
     */
    public final List items;
    /**
     * Updated in place, so anyone holding this bean sees the new filter; the same object is handed
     * to the callback.
     */
    public final ZhiyuanMoniReqBean bean;
    /**
     * May be null, in which case the click only updates the bean and dismisses.
     */
    public final TypeADialog.ConfirmCallback callback;

    public ConfirmFilterClick(List items, ZhiyuanMoniReqBean bean, TypeADialog.ConfirmCallback callback) {
        this.items = items;
        this.bean = bean;
        this.callback = callback;
    }

    /**
     * The callback must also be a ClickDispatcher, since ConfirmCallback declares no methods.
     * A ClassCastException there is thrown from finally and skips the dismiss.
     */
    @Override
    public final void onSingleClick(View view) {
        try {
            List selectedItems = this.items;
            String provinceCode = "";
            String provinceName = "";
            String chooseConfigsResult = "";
            List<ZhiyuanMoniReqBean.ChooseConfigsBean> newConfigs = new ArrayList<>();
            // Values are joined in list order with empty ones skipped, and the first non-empty
            // value starts the string, so there is no leading comma. Checked provinces with codes
            // "11", "" and "31" give "11,31".
            for (Object tag : selectedItems) {
                RightFilterMultableItem item = (RightFilterMultableItem) tag;
                if (item.checked) {
                    // A province item needs a non-null provinceListBean; a null one throws
                    // NullPointerException, which the catch absorbs.
                    if (item.isProvince) {
                        if (TextUtils.isEmpty(provinceCode)) {
                            if (TextUtils.isEmpty(item.provinceListBean.provinceCode)) {

                            } else {
                                provinceCode = item.provinceListBean.provinceCode;
                            }

                        } else {
                            if (TextUtils.isEmpty(item.provinceListBean.provinceCode)) {

                            } else {
                                provinceCode = provinceCode + "," + item.provinceListBean.provinceCode;
                            }

                        }

                        if (TextUtils.isEmpty(provinceName)) {
                            if (TextUtils.isEmpty(item.provinceListBean.provinceName)) {

                            } else {
                                provinceName = item.provinceListBean.provinceName;
                            }

                        } else {
                            if (TextUtils.isEmpty(item.provinceListBean.provinceName)) {

                            } else {
                                provinceName = provinceName + "," + item.provinceListBean.provinceName;
                            }
                        }
                    } else {
                        // Every checked non-province item gets a bean, even when its tag is empty,
                        // while the joined result skips empty tags. As a result chooseConfigs can
                        // hold more entries than chooseConfigsResult has parts.
                        ZhiyuanMoniReqBean.ChooseConfigsBean chooseConfigsBean = new ZhiyuanMoniReqBean.ChooseConfigsBean();
                        chooseConfigsBean.property = item.property;
                        chooseConfigsBean.value = item.tag;
                        // Collected locally, so the bean's list holds only the tags checked now.
                        newConfigs.add(chooseConfigsBean);

                        if (TextUtils.isEmpty(chooseConfigsResult)) {
                            if (TextUtils.isEmpty(chooseConfigsBean.value)) {

                            } else {
                                chooseConfigsResult = chooseConfigsBean.value;
                            }

                        } else {
                            if (TextUtils.isEmpty(chooseConfigsBean.value)) {

                            } else {
                                chooseConfigsResult = chooseConfigsResult + "," + chooseConfigsBean.value;
                            }

                        }
                    }
                }
            }

            // The strings and chooseConfigs are written only if the loop finishes. After an exception,
            // the bean keeps its previous values.
            ZhiyuanMoniReqBean bean = this.bean;
            // Clearing and refilling keeps the same list object, so references already held to
            // bean.chooseConfigs see the new entries; ResetFilterClick replaces the list instead.
            // A null list here throws into the catch.
            bean.chooseConfigs.clear();
            bean.chooseConfigs.addAll(newConfigs);
            bean.provinceCode = provinceCode;
            bean.provinceName = provinceName;
            bean.chooseConfigsResult = chooseConfigsResult;
        } catch (Exception e) {
            // The error is only printed; the finally block still notifies the callback with the
            // bean as it now stands.
            e.printStackTrace();
        } finally {
            // 执行回调
            if (this.callback != null) {
                ((ClickDispatcher) this.callback).onFilterChanged(this.bean);
            }
        }
        // 关闭对话框
        TypeADialog.instance.dismiss();
    }
}
