/*
 * Checks the application object Robolectric creates from the manifest. Each test confirms it is
 * the same object held in GlobleApplication.instance. The toolId is made once, saved under
 * sp_name_user, and restored when onCreate runs again. loadCachedUser rebuilds the cached user
 * beans from preferences one key at a time, so broken JSON under one key leaves only its own field
 * null.
 */
package com.dalvivan.drasanix.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PrefsUtil;

/** The application as Robolectric starts it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class GlobleApplicationTest {

    /**
     * Every test goes through here, so each one also checks that the static instance was set to
     * the running application.
     */
    private GlobleApplication app() {
        GlobleApplication app = (GlobleApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GlobleApplication.instance);
        return app;
    }

    @Test
    public void toolIdIsMadeOnceAndKeptAcrossStarts() {
        GlobleApplication app = app();
        String toolId = app.toolId;
        assertFalse(toolId == null || toolId.isEmpty());
        assertEquals(toolId, PrefsUtil.getStringPref(app, "sp_name_user", "toolID"));
        // Clearing the field first means the equality below holds only if onCreate read the stored
        // id back; a newly made id would not match.
        app.toolId = null;
        app.onCreate();
        assertEquals(toolId, app.toolId);
    }

    @Test
    public void cachedUserIsReadBack() {
        GlobleApplication app = app();
        PhoneLoginRePBean user = new PhoneLoginRePBean();
        user.userId = 42;
        user.nickName = "Li";
        PrefsUtil.putObjectPref(app, "sp_key_user_info", user);
        app.loadCachedUser();
        assertEquals(42, app.userInfo.userId);
        assertEquals("Li", app.userInfo.nickName);
    }

    @Test
    public void badJsonInOneCachedObjectLeavesOnlyThatFieldNull() {
        GlobleApplication app = app();
        MineInfoRepBean detail = new MineInfoRepBean();
        detail.provinceName = "Hebei";
        PrefsUtil.putObjectPref(app, "sp_key_user_detail_info", detail);
        // The broken string is written straight to preferences rather than through putObjectPref,
        // so loadCachedUser meets JSON under the user-info key that it cannot parse.
        app.getSharedPreferences("sp_name_user", Context.MODE_PRIVATE).edit()
                .putString("sp_key_user_info", "{\"userId\": [not json").commit();
        app.loadCachedUser();
        assertNull(app.userInfo);
        assertNotNull(app.userDetailInfo);
        assertEquals("Hebei", app.userDetailInfo.provinceName);
    }
}
