/*
 * Drives the launch screen through the AppTestBase helpers. The first dialog is the declaration:
 * btn_left quits, and btn_confirm stores the accepted flag. The second dialog then leads to
 * activation against the test server, after which LoadingActivity finishes and starts
 * MainActivity. Tests poll isFinishing instead of asserting at once, because the finish waits on
 * activation's answer.
 */
package com.dalvivan.drasanix.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.util.PrefsUtil;

/** The start: the declaration dialog, the activation request, then MainActivity's four tabs. */
public class LoadingActivityTest extends AppTestBase {

    @Test
    public void decliningTheDeclarationStopsTheApp() {
        LoadingActivity loading = launch(LoadingActivity.class);
        click(latestDialog().getWindow().getDecorView(), R.id.btn_left);
        assertTrue(loading.isFinishing());
        // Nothing was started, so declining never reaches activation or MainActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(PrefsUtil.getBooleanPref(loading, "sp_key_decalre_token", false));
    }

    @Test
    public void acceptingActivatesAndOpensMainWhoseTabsSwitchThePager() {
        LoadingActivity loading = launch(LoadingActivity.class);
        Dialog declaration = latestDialog();
        click(declaration.getWindow().getDecorView(), R.id.btn_confirm);
        assertTrue(PrefsUtil.getBooleanPref(loading, "sp_key_decalre_token", false));
        // The second dialog appears only after the declaration is accepted; here its left button
        // is the path taken without the phone-state permission.
        click(latestDialog().getWindow().getDecorView(), R.id.btn_left);
        waitUntil(loading::isFinishing);
        // The share URL comes from the activation answer, so its prefix shows the request reached
        // the test server.
        assertTrue(GlobleApplication.instance.activeInfo.shareUrl.startsWith(server.baseUrl()));
        MainActivity main = followStarted(MainActivity.class);
        assertEquals(4, main.tabLayout.getTabCount());
        // Tabs are selected from last to first, so each selection moves the pager to a new page,
        // ending on tab 0.
        for (int i = 3; i >= 0; i--) {
            main.tabLayout.getTabAt(i).select();
            assertEquals(i, main.viewPager.getCurrentItem());
        }
        assertNotNull(main.tabLayout.getTabAt(0).getCustomView());
    }

    @Test
    public void grantingPhoneStateActivatesWithoutADeviceId() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoadingActivity loading = launch(LoadingActivity.class);
        click(latestDialog().getWindow().getDecorView(), R.id.btn_confirm);
        // With READ_PHONE_STATE granted, confirming both dialogs must still end in MainActivity;
        // no device id is asserted.
        click(latestDialog().getWindow().getDecorView(), R.id.btn_confirm);
        waitUntil(loading::isFinishing);
        followStarted(MainActivity.class);
    }
}
