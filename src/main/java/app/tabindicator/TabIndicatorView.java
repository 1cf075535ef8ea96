/*
 * Plain View subclass built from a Context alone, adding no behaviour.
 */
package app.tabindicator;

import android.content.Context;
import android.view.View;

public final class TabIndicatorView extends View {

    public TabIndicatorView(Context context) {
        super(context);
    }

}
