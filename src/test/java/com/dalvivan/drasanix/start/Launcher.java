package com.dalvivan.drasanix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (README, "Start"): the server stand-in runs on a free port
 * and is the app's base URL; Robolectric creates the Application from the manifest; the launcher
 * activity of the manifest opens, the declaration is accepted, the activation request goes to the
 * stand-in and MainActivity opens with its four tabs. Prints what each screen shows.
 * Run by `mvn -q test -Dtest=Launcher`.
 */
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Server stand-in at " + server.baseUrl());
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity loading = Robolectric.buildActivity(launcher, launch).setup().get();
        show(launcher.getSimpleName(), loading);
        Dialog declaration = latestDialog();
        show("declaration dialog", declaration);
        click(declaration.getWindow().getDecorView(), R.id.btn_confirm);
        Dialog permission = latestDialog();
        show("device dialog", permission);
        // "Not now": activates without reading the phone state.
        click(permission.getWindow().getDecorView(), R.id.btn_left);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = followStarted(MainActivity.class);
        waitUntil(() -> true);
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            main.tabLayout.getTabAt(i).select();
            waitUntil(() -> true);
            int page = main.viewPager.getCurrentItem();
            View pageView = ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(page).getView();
            System.out.println("== MainActivity, tab " + i + " (page " + page + "): " + texts(pageView));
        }
    }

    private static void show(String name, Activity activity) {
        System.out.println("== " + name + ": " + texts(activity.getWindow().getDecorView()));
    }

    private static void show(String name, Dialog dialog) {
        System.out.println("== " + name + ": " + texts(dialog.getWindow().getDecorView()));
    }
}
