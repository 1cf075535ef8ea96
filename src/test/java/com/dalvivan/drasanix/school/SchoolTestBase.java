package com.dalvivan.drasanix.school;

import android.view.View;

import com.dalvivan.drasanix.AppTestBase;

/** Helpers of the school tests. */
abstract class SchoolTestBase extends AppTestBase {

    /** Clicks after the debounce interval, as a second tap by hand comes. */
    static void clickLater(View root, int id) {
        pause();
        click(root, id);
    }
}
