/*
 * Tied to one skill article; a tap starts WebActivity from the tapped view's context, with the
 * article's url and title as the "url" and "title" extras.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.WebActivity;
import com.dalvivan.drasanix.adapter.DrasanixSkillAdapter;
import com.dalvivan.drasanix.netbean.DrasanixSkillRepBean;

/**
 * Opens a skill article in WebActivity with its "url" and "title".
 */
public final class SkillClickListener implements View.OnClickListener {
    public final DrasanixSkillAdapter adapter;
    public final DrasanixSkillRepBean.DrasanixSkill item;

    public SkillClickListener(DrasanixSkillAdapter adapter, DrasanixSkillRepBean.DrasanixSkill item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), WebActivity.class);
        // Unlike the exam link listeners, there is no emptiness check here, so a null or empty url
        // is passed on as it is.
        intent.putExtra("url", item.url);
        intent.putExtra("title", item.title);
        v.getContext().startActivity(intent);
    }
}
