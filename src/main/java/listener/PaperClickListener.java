/*
 * Holds one exam row; a tap reads the paper link at that moment and starts WebActivity from the
 * tapped view's context, with the link as "url" and the subject name as "title".
 */
package listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalvivan.drasanix.act.WebActivity;
import com.dalvivan.drasanix.adapter.DrasanixPastAdapter;
import com.dalvivan.drasanix.netbean.DrasanixMultableItem;

/**
 * Opens the exam's paperUrl in WebActivity; an empty link (shown grey) does nothing.
 */
public final class PaperClickListener implements View.OnClickListener {
    public final DrasanixPastAdapter adapter;
    public final DrasanixMultableItem item;

    public PaperClickListener(DrasanixPastAdapter adapter, DrasanixMultableItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String url = item.drasanixExamInfo.paperUrl;
        // TextUtils.isEmpty stops here on a null link as well as on an empty one, so no screen
        // opens.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(v.getContext(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", item.drasanixExamInfo.subjectName);
        v.getContext().startActivity(intent);
    }
}
