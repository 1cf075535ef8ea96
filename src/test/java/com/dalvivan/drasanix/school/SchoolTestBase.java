package com.dalvivan.drasanix.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.act.MainActivity;

import java.time.Duration;

/** Helpers of the school tests. */
abstract class SchoolTestBase extends AppTestBase {

    /** Clicks a tile of the look-up tab and opens the screen it starts. */
    static <T extends Activity> T openTile(int tileId, Class<T> cls) {
        MainActivity main = launch(MainActivity.class);
        main.tabLayout.getTabAt(1).select();
        click(main.fragments.get(1).getView(), tileId);
        return followStarted(cls);
    }

    /** Clicks after the debounce interval, as a second tap by hand comes. */
    static void clickLater(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(root, id);
    }

    /** Picks the option at index in the picker the app showed last, and confirms. */
    static void pickOption(int index) {
        View picker = latestDialog().getWindow().getDecorView();
        find(picker, NumberPicker.class).setValue(index);
        find(picker, Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
