package dialog;

import android.text.TextUtils;
import android.view.View;

import com.dalvivan.drasanix.act.OnekeyAIActivity;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;

/**
 * Puts the picked majors' names, comma-joined, into the one-key request and its label, counts the
 * schools again and closes the dialog.
 */
public final class SpecialDialogConfirmListener implements View.OnClickListener {
    public final SpecialOptionDialog holder;

    public SpecialDialogConfirmListener(SpecialOptionDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        OnekeyAIActivity activity = (OnekeyAIActivity) SpecialOptionDialog.context;
        String names = "";
        for (OnekeyRecommendRepBean.SpecialListBean.Level3ListBean.InfoListBean info : holder.selectedList) {
            names = TextUtils.isEmpty(names) ? info.name : names + "," + info.name;
        }
        activity.requestBean.specialNames = names;
        activity.specialText.setText(names);
        activity.requestAiRecommend();
        SpecialOptionDialog.dialog.dismiss();
    }
}
