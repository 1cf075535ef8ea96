package app.callback;

import android.content.Context;

import com.dalvivan.drasanix.act.MyLinearLayoutManager;

/**
 * Only canScrollVertically() is overridden; all other behavior comes from MyLinearLayoutManager.
 */
public final class NoScrollLayoutManager extends MyLinearLayoutManager {

    /**
     * @param context Current context
     */
    public NoScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        //Disable scroll
        return false;
    }
}
