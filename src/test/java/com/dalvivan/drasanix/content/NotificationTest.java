/*
 * Opens the Mine tab's notification entry. Without a login it leads to RegisterActivity. With one,
 * it lists three notifications, and the first opens ZixunDetailActivity with its title, time line
 * and body. The first related article there opens in WebActivity. Expected strings follow the test
 * server's data.
 */
package com.dalvivan.drasanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.NotificationActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.WebActivity;
import com.dalvivan.drasanix.act.ZixunDetailActivity;

import org.junit.Test;

/** Notifications from the Mine tab: the list, a notification's detail and its related articles. */
public class NotificationTest extends AppTestBase {

    private static View mineTab() {
        // Index 3 of MainActivity's fragments is the Mine tab; each call launches a fresh
        // MainActivity.
        Fragment mine = launch(MainActivity.class).fragments.get(3);
        return mine.getView();
    }

    @Test
    public void notificationsNeedLogin() {
        click(mineTab(), R.id.mine_notification);
        followStarted(RegisterActivity.class);
    }

    @Test
    public void listOpensDetailWithRelatedArticles() {
        login("13900060011");
        click(mineTab(), R.id.mine_notification);
        NotificationActivity list = followStarted(NotificationActivity.class);
        waitUntil(() -> list.notifications.size() == 3);
        assertTrue(texts(list.recyclerView).contains("北京考生成绩与位次查询提醒"));
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ZixunDetailActivity detail = followStarted(ZixunDetailActivity.class);
        waitUntil(() -> detail.items.size() > 0);
        assertEquals("北京考生成绩与位次查询提醒", detail.titleText.getText().toString());
        // Only the start of the time line is fixed; the read count that ends it is not asserted.
        assertTrue(detail.timeText.getText().toString().startsWith("2023-06-25 12:00  志愿助手  阅读 "));
        assertTrue(detail.contentText.getText().toString().startsWith("北京市2023年一分一段表已更新"));
        // Related articles arrive after the detail's own fields, and their row may not be laid out
        // yet, so the view holder is awaited separately.
        waitUntil(() -> detail.recyclerView.findViewHolderForAdapterPosition(0) != null);
        detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebActivity web = followStarted(WebActivity.class);
        assertEquals("北京2023年高考成绩查询与分数分布", web.getIntent().getStringExtra("title"));
    }
}
