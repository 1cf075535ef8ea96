/*
 * Exercises the AI recommendation form opened from the simulation, where the area picker, the
 * school-tag dialog and the major dialog each recount the schools read from schoolNumText. For an
 * unpaid user the confirm button starts VipPayActivity and the form stays open. For a paying user
 * the form finishes with result code 200, and the test hands that result back to the simulation by
 * hand, so that every page then lists only the chosen area.
 */
package com.dalvivan.drasanix.zhiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.OnekeyAIActivity;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean.SchoolListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import dialog.SchoolOptionDialog;
import dialog.SpecialOptionDialog;

/** The AI recommendation form: area picker, school-tag and major dialogs, and its VIP-gated answer. */
public class OnekeyAITest extends ZhiyuanFlow {

    private static OnekeyAIActivity openAi(ZhiyuanMoniActivity moni) {
        click(moni.getWindow().getDecorView(), R.id.moni_zhiyuan_ai);
        OnekeyAIActivity ai = followStarted(OnekeyAIActivity.class);
        settle();
        return ai;
    }

    private static int count(OnekeyAIActivity ai) {
        // Keeps only the digits of the label, so a label reading 85所 gives 85.
        return Integer.parseInt(ai.schoolNumText.getText().toString().replaceAll("\\D", ""));
    }

    /** Turns the area picker to the given row and confirms. */
    private static void pickArea(OnekeyAIActivity ai, int index) {
        click(ai.getWindow().getDecorView(), R.id.onekey_ai_area);
        ViewGroup root = (ViewGroup) latestDialog().getWindow().getDecorView();
        // setValue moves the wheel without firing its change listener, so the Button click is what
        // confirms the row.
        find(root, NumberPicker.class).setValue(index);
        find(root, Button.class).performClick();
        settle();
    }

    @Test
    public void areaTagAndMajorEachRecountTheSchools() {
        OnekeyAIActivity ai = openAi(openMoni(home("13900000541", false)));
        int all = count(ai);
        assertTrue(all > 0);
        pickArea(ai, 1);
        assertEquals(ai.provinceList.get(1).provinceName, ai.areaText.getText().toString());
        int inArea = count(ai);
        // Narrowing to one area must drop schools, so this check is strict.
        assertTrue(inArea < all);

        click(ai.getWindow().getDecorView(), R.id.onekey_ai_school);
        Dialog shown = SchoolOptionDialog.dialog;
        row(shown.findViewById(R.id.recyclerViewLeft), 1).performClick();
        // Row 1 of the left list and then row 0 of the third list pick the single tag 公办, which is
        // checked below.
        row(shown.findViewById(R.id.recyclerViewThree), 0).performClick();
        assertTrue(texts(shown.getWindow().getDecorView()).contains("已选1个"));
        click(shown.getWindow().getDecorView(), R.id.btn_confirm);
        settle();
        assertEquals("公办", ai.schoolText.getText().toString());
        int tagged = count(ai);
        // A tag may leave the count unchanged, so only a rise fails.
        assertTrue(tagged <= inArea);

        click(ai.getWindow().getDecorView(), R.id.onekey_ai_special);
        Dialog majors = SpecialOptionDialog.dialog;
        row(majors.findViewById(R.id.recyclerViewRightNormal), 0).performClick();
        // row binds afresh on each call, so the second click acts on the row as the first click
        // left it.
        row(majors.findViewById(R.id.recyclerViewRightNormal), 0).performClick();
        assertTrue(texts(majors.getWindow().getDecorView()).contains("已选 1 个"));
        click(majors.getWindow().getDecorView(), R.id.btn_confirm);
        settle();
        // The chosen major is the first entry of the first level-3 group of the first special, and
        // its name is also the one put in requestBean.
        assertEquals(ai.specialList.get(0).level3List.get(0).infoList.get(0).name, ai.specialText.getText().toString());
        assertEquals(ai.specialText.getText().toString(), ai.requestBean.specialNames);
        assertTrue(count(ai) <= tagged);

        // Clearing the queue makes the next started activity the one that confirm launches.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(ai.getWindow().getDecorView(), R.id.btn_confirm);
        assertEquals(VipPayActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ai.isFinishing());
    }

    @Test
    public void paidUserTakesTheFormBackToTheSimulation() {
        ZhiyuanMoniActivity moni = openMoni(home("13900000542", true));
        OnekeyAIActivity ai = openAi(moni);
        pickArea(ai, 1);
        String area = ai.provinceList.get(1).provinceName;
        click(ai.getWindow().getDecorView(), R.id.btn_confirm);
        ShadowActivity shadow = shadowOf(ai);
        assertTrue(ai.isFinishing());
        assertEquals(200, shadow.getResultCode());

        // The result is not passed back between activities here, so the test takes the request
        // moni started and feeds it ai's result code and intent.
        Intent request = shadowOf(moni).peekNextStartedActivityForResult().intent;
        shadowOf(moni).receiveResult(request, 200, shadow.getResultIntent());
        settle();
        assertTrue(page(moni, 3).fromAi);
        int total = 0;
        for (int type = 1; type <= 3; type++) {
            for (SchoolListBean school : page(moni, type).schoolList) {
                assertEquals(area, school.provinceName);
                total++;
            }
        }
        // A total above zero keeps the loop from passing on empty pages.
        assertTrue(total > 0);
    }
}
