/*
 * Handles the piciEdit response started by LevelEditClickListener, carrying the chosen level name.
 */
package app.index;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class PiciEditObserver extends ApiGaoObserver {
    public final IndexFragment page;
    public final String level;

    public PiciEditObserver(IndexFragment page, Activity context, String msg) {
        super(context, true);
        this.page = page;
        this.level = msg;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSuccess(Object rspBean) {
        // On success, the name is written into indexInfo and shown in piciText with a literal
        // prefix. The level row is then hidden with INVISIBLE, which keeps its layout space.
        page.indexInfo.levelName = level;
        page.piciText.setText("批次: " + level);
        page.piciContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
