/*
 * Saves two lists for a paying user, first one school and then two, opens all saved lists from the
 * mine tab, opens the newest into its preview, and deletes the older one.
 */
package com.dalvivan.drasanix.zhiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.MyVoluntoryActivity;
import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;
import com.dalvivan.drasanix.netbean.ZhiyuanRepBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.index.MineFragment;

/** My lists: the saved application lists, opening one and deleting one. */
public class MyVoluntoryTest extends ZhiyuanFlow {

    /**
     * Fragment 3 is the mine tab, whose all-lists entry starts the screen that is returned once
     * loaded.
     */
    private static MyVoluntoryActivity myLists(MainActivity main) {
        click(((MineFragment) main.fragments.get(3)).getView(), R.id.mine_get_all);
        MyVoluntoryActivity my = followStarted(MyVoluntoryActivity.class);
        settle();
        return my;
    }

    @Test
    public void listsTheSavedListsOpensOneAndDeletesOne() {
        MainActivity main = home("13900000531", true);
        saveList(main, 0);
        saveList(main, 1, 2);
        MyVoluntoryActivity my = myLists(main);
        assertEquals(2, my.voluntoryItems.size());
        assertTrue(texts(row(my.recyclerView, 0)).contains("700分 物理/化学,生物 本科批"));
        // Lists come newest first, so row 0 is the second save, the one with two schools, as the
        // preview below confirms.
        ZhiyuanRepBean.ListsBean newest = (ZhiyuanRepBean.ListsBean) my.voluntoryItems.get(0);
        assertTrue(newest.title.startsWith("模拟志愿表2"));

        row(my.recyclerView, 0).findViewById(R.id.zhiyuan_ll).performClick();
        // The click is checked through the intent it started, which is then launched by hand with
        // its uvId extra.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewZhiyuanActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest.uvId, open.getIntExtra("uvId", 0));
        PreviewZhiyuanActivity detail = launch(PreviewZhiyuanActivity.class, open);
        settle();
        assertEquals(2, list(detail).items.size());

        // Row 1 is the older one-school list; the list left over must be the newest, and a freshly
        // opened screen must also show just one.
        row(my.recyclerView, 1).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(1, my.voluntoryItems.size());
        assertEquals(newest.uvId, ((ZhiyuanRepBean.ListsBean) my.voluntoryItems.get(0)).uvId);
        my.finish();
        assertEquals(1, myLists(main).voluntoryItems.size());
    }
}
