package com.dalvivan.drasanix.school;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dalvivan.drasanix.AppTestBase;

import java.time.Duration;

/** Helpers of the school tests. */
abstract class SchoolTestBase extends AppTestBase {

    /** Clicks after the debounce interval, as a second tap by hand comes. */
    static void clickLater(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(root, id);
    }
}
