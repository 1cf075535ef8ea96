/*
 * Tests the admission chance flow from the fill-in tab. open makes a Hubei user with 600 points,
 * optionally paid, picks the second batch and then a school through chooseSchool. It checks that
 * confirm is enabled only once both are set. A paid user reaches the enrollment screen with the
 * school's chances, and an unpaid one the pay screen. On the enrollment screen, a school is
 * refused when it takes no student of the user's subject type.
 */
package com.dalvivan.drasanix.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.TestEnterSchoolActivity;
import com.dalvivan.drasanix.act.TestEnterSchoolEnrollActivity;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.netbean.LuquConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Chance of admission (fill-in tab entry): batch and school, a VIP gate, then the school's chances. */
public class TestEnterSchoolTest extends ScoreTestBase {

    static TestEnterSchoolActivity open(String phone, boolean vip) {
        int userId = hubeiUser(phone);
        // The paid flag is set and the user reloaded before the screen opens.
        if (vip) becomeVip(userId);
        TestEnterSchoolActivity a = openFromTab(0, R.id.ll_second_content2, TestEnterSchoolActivity.class);
        // The screen's config takes the score from the user's profile, 600.
        waitUntil(() -> a.config.score == 600);
        assertEquals("600分", a.gradeText.getText().toString());
        click(root(a), R.id.onekey_ai_area);
        pickOption(1);
        // With only a batch picked, confirm stays disabled until a school is chosen.
        assertFalse(a.confirmButton.isEnabled());
        click(root(a), R.id.onekey_ai_school);
        chooseSchool(a, "钱塘财经大学");
        assertEquals(List.of("本科批", "钱塘财经大学"), List.of(a.batchText.getText().toString(), a.schoolText.getText().toString()));
        assertTrue(a.confirmButton.isEnabled());
        return a;
    }

    @Test
    public void aPaidUserSeesTheChosenSchoolsChanceByYearAndMajor() {
        TestEnterSchoolActivity a = open("13700000451", true);
        click(root(a), R.id.btn_confirm);
        TestEnterSchoolEnrollActivity e = followStarted(TestEnterSchoolEnrollActivity.class);
        waitUntil(() -> e.enroll != null);
        assertEquals("钱塘财经大学 2023招生专业", e.schoolNameText.getText() + " " + e.yearText.getText());
        // The first row gives the school's overall chance, province and type, plan count, advice
        // and a second percentage. The per-major rows below give a name, a percentage and a
        // number.
        assertEquals(List.of("38%", "湖北·物理类", "2023年计划招生63人", "可以冲刺", "29%"), texts(e.recyclerView).subList(0, 5));
        assertEquals(List.of("软件工程", "35%", "7", "经济学", "29%", "14"), texts(e.recyclerView2).subList(0, 6));
    }

    @Test
    public void anUnpaidUserIsSentToPay() {
        TestEnterSchoolActivity a = open("13700000452", false);
        click(root(a), R.id.btn_confirm);
        followStarted(VipPayActivity.class);
    }

    @Test
    public void aSchoolThatTakesNoStudentOfTheUsersTypeIsRefused() {
        // A history-first user. The enrollment screen is launched directly with a config naming
        // school 5, bypassing the chance form.
        loginWithProfile("13700000453", "42", 600, "历史", "政治+地理");
        LuquConfig config = new LuquConfig();
        config.score = 600;
        config.levelName = "本科批";
        config.schoolId = 5;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestEnterSchoolEnrollActivity.class);
        intent.putExtra("luquConfig", config);
        TestEnterSchoolEnrollActivity e = launch(TestEnterSchoolEnrollActivity.class, intent);
        waitUntil(() -> e.enroll != null);
        e.keywordInput.setText("燕山");
        // The enrollment screen starts its own chooser. A school that takes no history students in
        // Hubei is answered with a toast.
        chooseSchool(e, "燕山理工大学");
        waitUntil(() -> ShadowToast.getTextOfLatestToast().equals("燕山理工大学在湖北未招收历史类考生"));
        // After the refusal, the screen still shows school 5's name.
        assertEquals("钱塘财经大学", e.schoolNameText.getText().toString());
    }
}
