/*
 * One click listener whose behaviour is picked by the type code given at construction, with target
 * cast to the class that code expects. Codes 0 to 4 cover the loading screen's declaration, the
 * VIP agreement page, two dialog dismissals and the agreement dialog's pay action. Any other code
 * opens a year picker from a detail fragment. A target of the wrong class throws
 * ClassCastException on the first click.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.LoadingActivity;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.act.WebActivity;
import com.dalvivan.drasanix.dialog.VipXyDialog;

import org.json.JSONArray;

import app.dialog.CancelDialog;
import app.dialog.TypeCDialog;
import app.drasanix.fragment.DetailActionClickListener;
import app.util.PrefsUtil;

public final class ClickHandler2 implements android.view.View.OnClickListener {
    /**
     * Selects the switch branch in onClick and must match the class of target.
     */
    public final int type;
    public final Object target;

    public ClickHandler2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                LoadingActivity act = (LoadingActivity) target;
                // A real click always supplies the view, so calling onClick with null is how the
                // finish path is reached. Otherwise requestIds starts and true is stored under the
                // declaration key.
                if (v == null) {
                    act.finish();
                } else {
                    act.loader.requestIds(act);
                    PrefsUtil.putBooleanPref(GlobleApplication.instance.getApplicationContext(), "sp_key_decalre_token", true);
                }
                break;
            }
            case 1: {
                VipPayActivity act = (VipPayActivity) target;
                Intent intent = new Intent(act, WebActivity.class);
                // Opens the bundled asset page in WebActivity through the url extra.
                intent.putExtra("url", "file:///android_asset/xy.html");
                act.startActivity(intent);
                break;
            }
            case 2: {
                TypeCDialog d = (TypeCDialog) target;
                JSONArray p = new JSONArray();
                p.put("69").put("6902");
                d.dismiss();
                break;
            }
            case 3: {
                CancelDialog d = (CancelDialog) target;
                d.dismiss();
                break;
            }
            case 4: {
                VipXyDialog xyDialog = (VipXyDialog) target;
                VipXyDialog.OnDialogClickListener listener = xyDialog.dialogClickListener;
                // The dialog's listener must be a PickerCallbackListener whose target is the pay
                // click listener and whose extra is the dialog. A null listener makes the click do
                // nothing.

                if (listener != null) {
                    PickerCallbackListener pair = (PickerCallbackListener) listener;
                    VipPayActivity.PayClickListener thiz = (VipPayActivity.PayClickListener) pair.target;
                    VipXyDialog context = (VipXyDialog) pair.extra;
                    // Payment starts before the agreement box is checked and the dialog is closed,
                    // and it uses the activity held by the pay listener.
                    VipPayActivity.pay(thiz.activity);
                    thiz.activity.agreementCheck.setChecked(true);

                    context.dialog.dismiss();
                }
                break;
            }
            default: {
                DetailActionClickListener act = (DetailActionClickListener) target;
                FragmentActivity activity = act.fragment.getActivity();
                // The chosen option is delivered to a CallbackDispatcher built from this listener
                // with code 12.
                CallbackDispatcher selectListener = new CallbackDispatcher(act, 12);
                q2.PickerOptions options = new q2.PickerOptions();
                options.context = activity;
                options.selectListener = selectListener;
                options.title = "选择年份";
                options.dividerColor = act.fragment.getResources().getColor(R.color.dividerColor);
                options.textColor = Color.BLACK;
                // The picker gets the divider colour resource, black text at size 20 and a fixed
                // title.
                options.textSize = 20;
                s2.OptionsPickerView pw = new s2.OptionsPickerView<>(options);
                // The fragment's config1 must be non-null here, because its yearList is read
                // directly.
                pw.setPicker(act.fragment.config1.yearList, null);
                pw.show();
                break;
            }
        }
    }

}
