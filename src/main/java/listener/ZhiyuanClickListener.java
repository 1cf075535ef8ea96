/*
 * Tied to one saved list row; a tap starts PreviewZhiyuanActivity from the tapped view's context.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;
import com.dalvivan.drasanix.adapter.MyVoluntoryAdapter;
import com.dalvivan.drasanix.netbean.ZhiyuanRepBean;

/**
 * Opens a saved application list in PreviewZhiyuanActivity by its uvId.
 */
public final class ZhiyuanClickListener implements View.OnClickListener {
    public final MyVoluntoryAdapter adapter;
    public final ZhiyuanRepBean.ListsBean bean;

    public ZhiyuanClickListener(MyVoluntoryAdapter adapter, ZhiyuanRepBean.ListsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), PreviewZhiyuanActivity.class);
        // Every start from this listener sets isFromDetail to true and passes the row's uvId
        // beside it.
        intent.putExtra("isFromDetail", true);
        intent.putExtra("uvId", bean.uvId);
        v.getContext().startActivity(intent);
    }
}
