/*
 * Opens the preview of the user's voluntary data from the mine fragment, passing "isFromDetail" as
 * true and the record's uvId.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;

import app.util.DebouncedClickListener;

public final class PreviewZhiyuanClickListener extends DebouncedClickListener {
    public final MineFragment host;

    public PreviewZhiyuanClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        MineFragment fragment = host;
        // If mineInfo or its voluntaryData has not been loaded yet, the click does nothing, which
        // also keeps the uvId read below from hitting a null.
        if (fragment.mineInfo == null || fragment.mineInfo.voluntaryData == null) {
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), PreviewZhiyuanActivity.class);
        intent.putExtra("isFromDetail", true);
        intent.putExtra("uvId", fragment.mineInfo.voluntaryData.uvId);
        fragment.startActivity(intent);
    }
}
