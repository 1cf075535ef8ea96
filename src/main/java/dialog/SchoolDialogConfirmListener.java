package dialog;

import android.text.TextUtils;
import android.view.View;

import com.dalvivan.drasanix.act.OnekeyAIActivity;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;

/**
 * Puts the filled slots of the school dialog into the one-key request as its chosen configs, shows
 * their tags comma-joined, counts the schools again and closes the dialog.
 */
public final class SchoolDialogConfirmListener implements View.OnClickListener {
    public final SchoolOptionDialog holder;

    public SchoolDialogConfirmListener(SchoolOptionDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        OnekeyAIActivity activity = (OnekeyAIActivity) SchoolOptionDialog.context;
        String result = "";
        activity.requestBean.chooseConfigs.clear();
        for (ZhiyuanMoniReqBean.ChooseConfigsBean config : holder.selectedConfigs) {
            if (!TextUtils.isEmpty(config.value)) {
                activity.requestBean.chooseConfigs.add(config);
                result = TextUtils.isEmpty(result) ? config.value : result + "," + config.value;
            }
        }
        activity.requestBean.chooseConfigsResult = result;
        activity.schoolText.setText(result);
        activity.requestAiRecommend();
        SchoolOptionDialog.dialog.dismiss();
    }
}
