package com.dalvivan.drasanix.major;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.AppTestBase;

/** Helpers for the major and career screens. */
public abstract class MajorTestBase extends AppTestBase {

    /** Clicks the shown row of the list that holds the text (its own click target if it has one). */
    static void clickRow(RecyclerView list, String text, int targetId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                View target = targetId == 0 ? row : row.findViewById(targetId);
                assertNotNull(target);
                target.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
