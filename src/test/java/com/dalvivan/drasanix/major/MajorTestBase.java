package com.dalvivan.drasanix.major;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.act.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

/** Helpers for the major and career screens. */
public abstract class MajorTestBase extends AppTestBase {

    /** Opens the screen that a tile of the look-up tab (OrderRootFragment) starts. */
    static <T extends Activity> T openFromLookUp(int tileId, Class<T> cls) {
        MainActivity main = launch(MainActivity.class);
        main.tabLayout.getTabAt(1).select();
        click(main.fragments.get(1).getView(), tileId);
        return opened(cls);
    }

    /** Like followStarted, past the login screen that a logged-out MainActivity may open meanwhile. */
    static <T extends Activity> T opened(Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no " + cls.getSimpleName() + " was started", intent);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        return launch(cls, intent);
    }

    /** The first fragment of the class shown by the activity that passes the test. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F frag(FragmentActivity act, Class<F> cls, Predicate<F> test) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && test.test((F) f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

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
