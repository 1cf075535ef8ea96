/*
 * Opens the one-key recommendation screen from the index fragment after three checks in order:
 * login, profile completeness, and a chosen batch name in indexInfo.levelName.
 */
package app.index;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalvivan.drasanix.act.OnekeyRecommendActivity;

import toast.ToastUtil;
import app.util.DebouncedClickListener;

public final class OnekeyRecommendClickListener extends DebouncedClickListener {
    public final IndexFragment host;

    public OnekeyRecommendClickListener(IndexFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        Intent intent;
        IndexFragment fragment = host;
        if (fragment.checkLoginStatus()) {
            return;
        }
        if (fragment.checkProfileComplete()) {
            return;
        }
        // A null or empty levelName shows a toast asking the user to choose a batch first, and
        // stops the click.
        if (TextUtils.isEmpty(fragment.indexInfo.levelName)) {
            ToastUtil.show(fragment.getActivity(), "请先选择批次");
            return;
        }
        intent = new Intent(fragment.getActivity(), OnekeyRecommendActivity.class);
        // The whole indexInfo object goes along as the "mIndexRepBean" extra, which needs its type
        // to be Serializable or Parcelable.
        intent.putExtra("mIndexRepBean", fragment.indexInfo);
        fragment.startActivity(intent);
    }
}
