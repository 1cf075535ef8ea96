package com.dalvivan.drasanix.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.netbean.ProvinceBean;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small helpers for the account screens: started screens, the picker dialogs, the click debounce. */
public abstract class AccountTestBase extends AppTestBase {

    /** Every screen started since the last call, oldest first (logged-out calls start the login screen). */
    static List<String> started() {
        List<String> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            out.add(i.getComponent().getShortClassName().replace(".act.", ""));
        }
        return out;
    }

    /** Waits for the app to start a cls screen and launches it (logged-out calls also start the login screen). */
    static <T extends Activity> T open(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return launch(cls, found[0]);
    }

    /** Logs in on the login screen with the SMS code the stand-in made; MainActivity must have run first. */
    static RegisterActivity signIn(String phone) {
        RegisterActivity register = launch(RegisterActivity.class);
        register.phoneEdit.setText(phone);
        register.smsCodeEdit.setText(smsCode(phone, register.getSmsCodeView));
        register.privacyCheckBox.setChecked(true);
        register.confirmButton.performClick();
        waitUntil(register::isFinishing);
        return register;
    }

    /** The row of a province in the app's province list. */
    static int province(String code) {
        List<ProvinceBean.ProvinceInnerBean> list = GlobleApplication.instance.tokenList;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).provinceCode.equals(code)) {
                return i;
            }
        }
        throw new AssertionError("no province " + code);
    }

    /** Taps a row of a list as the user does. */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks a photo for the avatar: the permissions granted, the album chosen, a picture handed back. */
    static void chooseAvatar(Activity screen, int avatarRow) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen.getWindow().getDecorView(), avatarRow);
        click(latestDialog().getWindow().getDecorView(), R.id.alblem);
        Intent picker = startedForResult(screen).intent;
        File photo = new File(screen.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.fromFile(photo));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", chosen));
    }

    /** Waits for the next options picker, chooses rows in it and confirms; returns its last column's rows. */
    static List<String> pick(int first, int second) {
        List<NumberPicker> columns = new ArrayList<>();
        Button[] ok = new Button[1];
        waitUntil(() -> {
            columns.clear();
            Dialog d = latestDialog();
            if (d != null && d.isShowing()) {
                find(d.getWindow().getDecorView(), columns, ok);
            }
            return !columns.isEmpty();
        });
        columns.get(0).setValue(first);
        if (columns.size() > 1) {
            columns.get(1).setValue(second);
        }
        List<String> shown = Arrays.asList(columns.get(columns.size() - 1).getDisplayedValues());
        ok[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private static void find(View v, List<NumberPicker> columns, Button[] ok) {
        if (v instanceof NumberPicker) {
            columns.add((NumberPicker) v);
        } else if (v instanceof Button) {
            ok[0] = (Button) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), columns, ok);
            }
        }
    }
}
