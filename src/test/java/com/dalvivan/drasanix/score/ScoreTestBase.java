package com.dalvivan.drasanix.score;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MainActivity;

import java.util.Arrays;
import java.util.List;

import app.index.MineFragment;

/** Helpers of the score-line, rank and admission tests. */
abstract class ScoreTestBase extends AppTestBase {

    /** A user of Hubei (physics first, chemistry and biology second) with 600 points. */
    static int hubeiUser(String phone) {
        return loginWithProfile(phone, "42", 600, "物理", "化学+生物").userId;
    }

    /** Sets the user paid on the server and reloads the user as the account tab does. */
    static void becomeVip(int userId) {
        server.setVip(userId, true);
        MainActivity main = launch(MainActivity.class);
        main.tabLayout.getTabAt(3).select();
        ((MineFragment) main.fragments.get(3)).loadMineInfo();
        waitUntil(() -> GlobleApplication.instance.userDetailInfo.isVip == 1);
    }

    /** Picks the school (searched by its name unless listed first) in the chooser the screen started, and hands it back. */
    static void chooseSchool(Activity opener, String name) {
        Intent started = shadowOf(opener).getNextStartedActivityForResult().intent;
        com.dalvivan.drasanix.act.TestEnterSchoolChooseSchoolActivity chooser =
                launch(com.dalvivan.drasanix.act.TestEnterSchoolChooseSchoolActivity.class, started);
        waitUntil(() -> !chooser.schoolList.isEmpty());
        if (!chooser.schoolList.get(0).name.equals(name)) {
            chooser.keywordEdit.setText(name);
            click(root(chooser), R.id.toolbar_location);
            waitUntil(() -> chooser.schoolList.get(0).name.equals(name));
        }
        chooser.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(opener).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    static List<String> pickerOptions() {
        return Arrays.asList(find(picker(), NumberPicker.class).getDisplayedValues());
    }
}
