/*
 * Covers the preview for paying users. Its list follows the order of the picks, the up and down
 * arrows reorder it, deleting rows lowers the count on the save button, and a saved list opened
 * from the mine tab keeps the moves made there. Both reorder tests end by reading the list back
 * through savedOrder, which opens it again from the mine tab's card.
 */
package com.dalvivan.drasanix.zhiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.drasanix.fragment.PreviewZhiyuanFragment;
import app.index.MineFragment;

/** Previewing the chosen schools, ordering and saving them, and editing a saved list. */
public class PreviewZhiyuanTest extends ZhiyuanFlow {

    /** A saved list opened from the mine tab's card, as its rows read back from the server. */
    private static List<String> savedOrder(MainActivity main) {
        MineFragment mine = (MineFragment) main.fragments.get(3);
        // The tab was loaded in home, before any save, so it is reloaded before its card is
        // clicked.
        mine.loadMineInfo();
        settle();
        click(mine.getView(), R.id.zhiyuan_ll);
        PreviewZhiyuanActivity detail = followStarted(PreviewZhiyuanActivity.class);
        settle();
        return names(list(detail).items);
    }

    @Test
    public void previewShowsThePicksInOrderAndSavesTheOrderMade() {
        MainActivity main = home("13900000521", true);
        ZhiyuanMoniActivity moni = openMoni(main);
        String a = pick(page(moni, 3), 0).name;
        String b = pick(page(moni, 3), 1).name;
        String c = pick(page(moni, 3), 2).name;
        click(moni.getWindow().getDecorView(), R.id.moni_zhiyuan_preview);
        PreviewZhiyuanActivity preview = followStarted(PreviewZhiyuanActivity.class);
        PreviewZhiyuanFragment list = list(preview);
        assertEquals(Arrays.asList(a, b, c), names(list.items));
        assertEquals("保存志愿表(3)", preview.saveButton.getText().toString());

        row(list.recyclerView, 2).findViewById(R.id.preview_up_move).performClick();
        row(list.recyclerView, 1).findViewById(R.id.preview_up_move).performClick();
        // Starting from a, b, c, moving row 2 up gives a, c, b, and then moving row 1 up gives c,
        // a, b.
        assertEquals(Arrays.asList(c, a, b), names(list.items));
        click(preview.getWindow().getDecorView(), R.id.zhiyuan_preview_save);
        // The save ends with the preview finishing, so waiting for that lets the order be read
        // back.
        waitUntil(preview::isFinishing);
        assertEquals(Arrays.asList(c, a, b), savedOrder(main));
    }

    @Test
    public void deletingEveryPickLeavesNothingToSave() {
        MainActivity main = home("13900000522", true);
        ZhiyuanMoniActivity moni = openMoni(main);
        pick(page(moni, 3), 0);
        pick(page(moni, 3), 1);
        click(moni.getWindow().getDecorView(), R.id.moni_zhiyuan_preview);
        PreviewZhiyuanActivity preview = followStarted(PreviewZhiyuanActivity.class);
        PreviewZhiyuanFragment list = list(preview);
        row(list.recyclerView, 0).findViewById(R.id.preview_delete).performClick();
        assertEquals("保存志愿表(1)", preview.saveButton.getText().toString());
        row(list.recyclerView, 0).findViewById(R.id.preview_delete).performClick();
        assertEquals("保存志愿表(0)", preview.saveButton.getText().toString());
        // With no picks left the button reads (0) and cannot be tapped.
        assertFalse(preview.saveButton.isEnabled());
    }

    @Test
    public void savedListOpensFromTheMineTabAndKeepsEveryMove() {
        MainActivity main = home("13900000523", true);
        List<String> saved = saveList(main, 0, 1, 2);
        MineFragment mine = (MineFragment) main.fragments.get(3);
        mine.loadMineInfo();
        settle();
        click(mine.getView(), R.id.zhiyuan_ll);
        PreviewZhiyuanActivity detail = followStarted(PreviewZhiyuanActivity.class);
        settle();
        // An opened saved list has no save bar, so each move must be kept on its own, which the
        // read-back below checks.
        assertEquals(View.GONE, detail.saveContainer.getVisibility());
        PreviewZhiyuanFragment list = list(detail);
        assertEquals(saved, names(list.items));

        row(list.recyclerView, 0).findViewById(R.id.preview_down_move).performClick();
        settle();
        row(list.recyclerView, 2).findViewById(R.id.preview_up_move).performClick();
        settle();
        // Starting from s0, s1, s2, moving row 0 down gives s1, s0, s2, and then moving row 2 up
        // gives s1, s2, s0.
        List<String> moved = Arrays.asList(saved.get(1), saved.get(2), saved.get(0));
        assertEquals(moved, names(list.items));
        detail.finish();
        assertEquals(moved, savedOrder(main));
    }
}
