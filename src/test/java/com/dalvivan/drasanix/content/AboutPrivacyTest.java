/*
 * Follows two routes to the app's legal texts. From a fresh start, it goes through activation, the
 * Mine tab's settings and About us, where each of two entries opens WebActivity on a URL built
 * from the test server's base URL. Separately, PrivicayActivity loads the server's HTML text into
 * its WebView and finishes when its button is pressed.
 */
package com.dalvivan.drasanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.AboutUsActivity;
import com.dalvivan.drasanix.act.LoadingActivity;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.PrivicayActivity;
import com.dalvivan.drasanix.act.SettingsActivity;
import com.dalvivan.drasanix.act.WebActivity;

import org.junit.Test;

/** About us (from Settings) with its two documents, and the privacy screen. */
public class AboutPrivacyTest extends AppTestBase {

    @Test
    public void aboutUsOpensThePrivacyPolicyAndAgreementThatActivationGave() {
        // Activation has to run first, because the URLs opened below are expected to come from its
        // answer.
        LoadingActivity loading = launch(LoadingActivity.class);
        click(latestDialog().getWindow().getDecorView(), R.id.btn_confirm);
        click(latestDialog().getWindow().getDecorView(), R.id.btn_left);
        waitUntil(loading::isFinishing);
        MainActivity main = followStarted(MainActivity.class);
        // Index 3 of MainActivity's fragments is the Mine tab.
        click(main.fragments.get(3).getView(), R.id.mine_settings);
        SettingsActivity settings = followStarted(SettingsActivity.class);
        click(settings.rootView, R.id.rl_about_us);
        AboutUsActivity about = followStarted(AboutUsActivity.class);
        click(about.rootView, R.id.about_1);
        assertEquals(server.baseUrl() + "page/privacy", shadowOf(followStarted(WebActivity.class).webView).getLastLoadedUrl());
        click(about.rootView, R.id.about_2);
        assertEquals(server.baseUrl() + "page/agreement", shadowOf(followStarted(WebActivity.class).webView).getLastLoadedUrl());
    }

    @Test
    public void privacyScreenShowsTheServersTextAndClosesOnConfirm() {
        PrivicayActivity privacy = launch(PrivicayActivity.class);
        // The shadow WebView records loadData calls, so waiting for a non-null record covers the
        // asynchronous fetch of the text.
        waitUntil(() -> shadowOf(privacy.mWebView).getLastLoadData() != null);
        assertTrue(shadowOf(privacy.mWebView).getLastLoadData().data.startsWith("<h3>隐私政策</h3>"));
        assertEquals(View.VISIBLE, privacy.mConfirmButton.getVisibility());
        privacy.mConfirmButton.performClick();
        assertTrue(privacy.isFinishing());
    }
}
