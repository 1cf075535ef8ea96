package com.dalvivan.drasanix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.FinishPersonalReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.UpdateUserReqBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetManager;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.standin.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;

import app.util.PrefsUtil;

/**
 * Runs the app under Robolectric against the server stand-in, started in-process on a free port
 * and set as the app's base URL before the Application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    private static final List<String> REDIRECTS = List.of(RegisterActivity.class.getName(),
            PersonalCenterUpdateActivity.class.getName());

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        System.setProperty(NetManager.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    /**
     * Lets the calls that a test started answer within it, then destroys its screens as the system
     * would, so that no late answer or event reaches a screen of the next test.
     */
    @After
    public void finishCalls() {
        OkHttpClient client = (OkHttpClient) NetManager.getInstance().getRetrofit().callFactory();
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        for (int i = LAUNCHED.size() - 1; i >= 0; i--) LAUNCHED.get(i).pause().stop().destroy();
        LAUNCHED.clear();
    }

    /** Lets the app's one-second click debounce pass. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Runs the main looper until the condition holds: answers arrive from an IO thread. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        LAUNCHED.add(controller);
        return controller.get();
    }

    /**
     * The next activity that the app started, launched for real; fails if it is not cls. The login
     * and profile screens that a home screen's own calls may open meanwhile (codes 4010 and 4019
     * answered to a guest or to a user without a profile) are passed over unless cls is one of them.
     */
    @SuppressWarnings("unchecked")
    /** The latest start for a result, past redirects (log in again, complete the profile) that came after it. */
    public static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        while (next != null && REDIRECTS.contains(next.intent.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivityForResult();
        }
        return next;
    }

    public static <T extends Activity> T followStarted(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())
                && REDIRECTS.contains(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity was started", intent);
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + cls.getName());
        }
        return launch(cls, intent);
    }

    /**
     * Logs in through the app's login screen with the SMS code that the stand-in logged, and
     * returns the user that the app cached. MainActivity comes first, as in the app (it sets up
     * the sign-in SDKs); the screens that it opened are not followed.
     */
    public static PhoneLoginRePBean login(String phone) {
        launch(MainActivity.class);
        RegisterActivity register = launch(RegisterActivity.class);
        register.phoneEdit.setText(phone);
        register.smsCodeEdit.setText(smsCode(phone, register.getSmsCodeView));
        register.privacyCheckBox.setChecked(true);
        register.confirmButton.performClick();
        waitUntil(register::isFinishing);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The screens that the login opened are not followed.
        }
        return GlobleApplication.instance.userInfo;
    }

    /** Taps the app's button that asks for an SMS code and waits for the new code that the stand-in logs. */
    public static String smsCode(String phone, View button) {
        String earlier = server.lastSmsCode(phone);
        button.performClick();
        // Each request makes a new code object, even where the digits repeat.
        waitUntil(() -> server.lastSmsCode(phone) != null && server.lastSmsCode(phone) != earlier);
        return server.lastSmsCode(phone);
    }

    /**
     * Logs in and completes the profile with the app's own calls (province, then grades and
     * subjects), then loads it into GlobleApplication.userDetailInfo as MineFragment does.
     */
    public static MineInfoRepBean loginWithProfile(String phone, String provinceCode, int score, String firstSubjects, String toSubjects) {
        int userId = login(phone).userId;
        FinishPersonalReqBean info = new FinishPersonalReqBean();
        info.userId = userId;
        info.provinceCode = provinceCode;
        info.graduateYear = 2024;
        UpdateUserReqBean grades = new UpdateUserReqBean();
        grades.userId = userId;
        grades.provinceCode = provinceCode;
        grades.score = score;
        grades.firstSubjects = firstSubjects;
        grades.toSubjects = toSubjects;
        CommonReqBean mine = new CommonReqBean();
        mine.userId = userId;
        List<Object> done = new ArrayList<>();
        NetUserManager.getInstance().finishPersonalInfo(info, new Collect<>(done), ProcessLifecycleOwnerStub.OWNER);
        waitUntil(() -> done.size() == 1);
        NetUserManager.getInstance().finishPersonalGradeInfo(grades, new Collect<>(done), ProcessLifecycleOwnerStub.OWNER);
        waitUntil(() -> done.size() == 2);
        NetUserManager.getInstance().mineInfo(mine, new Collect<>(done), ProcessLifecycleOwnerStub.OWNER);
        waitUntil(() -> done.size() == 3);
        GlobleApplication.instance.userDetailInfo = (MineInfoRepBean) done.get(2);
        PrefsUtil.putObjectPref(GlobleApplication.instance, "sp_key_user_detail_info", done.get(2));
        return GlobleApplication.instance.userDetailInfo;
    }

    /** Collects what a call delivers; a failure is collected as its message. */
    public static final class Collect<T> extends ApiGaoObserver<T> {
        private final List<Object> out;

        public Collect(List<Object> out) {
            super(null, false);
            this.out = out;
        }

        @Override
        public void onSuccess(T result) {
            out.add(result);
        }

        @Override
        public void onFail(int code, String msg) {
            out.add("failed " + code + ": " + msg);
        }
    }

    /** A lifecycle owner that is never destroyed, for calls made outside a screen. */
    public static final class ProcessLifecycleOwnerStub implements LifecycleOwner {
        public static final ProcessLifecycleOwnerStub OWNER = new ProcessLifecycleOwnerStub();
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        private ProcessLifecycleOwnerStub() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Clicks an entry of a main tab (0 fill-in, 1 look-up) and follows the screen it starts; with a
     * complete profile (a score), once the index (province, batches) is in, as the screens read it.
     */
    public static <T extends Activity> T openFromTab(int tab, int id, Class<T> cls) {
        MainActivity main = launch(MainActivity.class);
        if (GlobleApplication.instance.userDetailInfo != null && GlobleApplication.instance.userDetailInfo.score > 0) {
            waitUntil(() -> GlobleApplication.instance.indexInfo != null);
        }
        main.tabLayout.getTabAt(tab).select();
        click(main.fragments.get(tab).getView(), id);
        return followStarted(cls);
    }

    /** The first fragment of the class shown by the activity that passes the test. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F frag(FragmentActivity act, Class<F> cls, Predicate<F> test) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && test.test((F) f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    public static <F extends Fragment> F frag(FragmentActivity act, Class<F> cls) {
        return frag(act, cls, f -> true);
    }

    /** The options picker that the app shows, once it shows (some open after a load). */
    public static View picker() {
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing()
                && find(latestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        return latestDialog().getWindow().getDecorView();
    }

    /** Picks the option at index in the picker that the app shows, and confirms. */
    public static void pickOption(int index) {
        View picker = picker();
        find(picker, NumberPicker.class).setValue(index);
        find(picker, Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of type cls under v, depth first, or null. */
    public static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown text under root, in order: what the screen shows. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
