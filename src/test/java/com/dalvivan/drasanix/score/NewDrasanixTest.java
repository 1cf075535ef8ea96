/*
 * Walks the new-exam subject selection flow for a Hubei physics user with 600 points. open goes
 * from the look-up tile to the selection home, checks its grade line, taps one of three rows and
 * returns the pager screen that opens, asserting which page it shows. Each test then works that
 * page's fragment and follows the result activity it starts. The flows are: a major to the schools
 * offering it, a school to its majors, and chosen subjects to the majors they allow and then to
 * one major's schools.
 */
package com.dalvivan.drasanix.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.NewDrasanixSelectByCustomSpecialResultActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectByOtherResultActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySchoolSpecialResultActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySpecialResultActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectExcuteActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectSpcActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.drasanix.fragment.CustomSpecialFragment;
import app.drasanix.fragment.SchoolSelectFragment;
import app.drasanix.fragment.SpecialSelectFragment;
import app.drasanix.fragment.SubjectSelectFragment;

/** New-exam subject selection (look-up tab tile): by major, by school and by one's own subjects. */
public class NewDrasanixTest extends ScoreTestBase {

    /** Opens the selection home from its tile, then one of its three rows. */
    static NewDrasanixSelectExcuteActivity open(String phone, int row, int tab) {
        hubeiUser(phone);
        NewDrasanixSelectSpcActivity spc = openFromTab(1, R.id.select_three, NewDrasanixSelectSpcActivity.class);
        // The grade line joins province, first subject, score and rank. Its score, 600, comes from
        // hubeiUser's profile.
        assertEquals("湖北 物理600分/19332名", spc.gradeMsgView.getText().toString());
        click(root(spc), row);
        NewDrasanixSelectExcuteActivity a = followStarted(NewDrasanixSelectExcuteActivity.class);
        // Each row opens the same pager screen, on its own page: major 0, school 1, subjects 2.
        assertEquals(tab, a.viewPager.getCurrentItem());
        return a;
    }

    @Test
    public void byMajorListsTheSchoolsOfferingItAndTheLevelFilterNarrowsThem() {
        NewDrasanixSelectExcuteActivity a = open("13700000471", R.id.new_drasanix_special_ll, 0);
        SpecialSelectFragment page = frag(a, SpecialSelectFragment.class);
        page.searchInput.setText("计算机");
        // Typing into the search field narrows the list by itself; no search button is tapped.
        waitUntil(() -> page.items.size() == 2);
        assertEquals(List.of("计算机科学与技术", "计算机应用技术"), texts(page.recyclerView));
        page.recyclerView.getChildAt(0).performClick();
        NewDrasanixSelectBySpecialResultActivity r = followStarted(NewDrasanixSelectBySpecialResultActivity.class);
        waitUntil(() -> r.dataList.size() == 6);
        // The key name and the count are separate views, joined here with a space. The count
        // matches the six schools loaded.
        assertEquals("\"计算机科学与技术\" 共找到 6 所高校开设该专业", r.keyNameView.getText() + " " + r.resultNumView.getText());
        // Texts 0 to 5 belong to the first school row; its name appears twice.
        assertEquals(List.of("京华大学", "京华大学", "北京·北京市 | 公办 | 教育部", "985 | 211 | 双一流 | 综合", "2选1: 物理", "4选2: 化学"), texts(r.recyclerView).subList(0, 6));
        click(root(r), R.id.select_by_3);
        assertEquals(List.of("本科", "专科"), pickerOptions());
        // Picking the second level, vocational, leaves no school for this major, and the count
        // text drops to zero.
        pickOption(1);
        waitUntil(() -> r.dataList.isEmpty());
        assertEquals("共找到 0 所高校开设该专业", r.resultNumView.getText().toString());
    }

    @Test
    public void bySchoolListsItsMajorsWithTheirSubjectsAndFiltersByFirstSubject() {
        NewDrasanixSelectExcuteActivity a = open("13700000472", R.id.new_drasanix_college_ll, 1);
        SchoolSelectFragment page = frag(a, SchoolSelectFragment.class);
        waitUntil(() -> !page.schoolList.isEmpty());
        // The click goes to the row's inner layout, not to the row view itself.
        click(page.recyclerView.getChildAt(0), R.id.item_index_school_ll);
        NewDrasanixSelectBySchoolSpecialResultActivity r = followStarted(NewDrasanixSelectBySchoolSpecialResultActivity.class);
        // The first listed school hands its id, 1, to the result screen.
        assertEquals(1, r.schoolId);
        waitUntil(() -> r.items.size() == 8);
        assertEquals(List.of("计算机科学与技术", "本科", "首选: 物理", "再选: 化学"), texts(r.recyclerView).subList(0, 4));
        click(root(r), R.id.select_by_3);
        assertEquals(List.of("物理", "历史"), pickerOptions());
        // Picking history first leaves one major, whose second subject is unrestricted.
        pickOption(1);
        waitUntil(() -> r.items.size() == 1);
        assertEquals(List.of("历史学", "本科", "首选: 历史", "再选: 不限"), texts(r.recyclerView));
    }

    @Test
    public void bySubjectsListsTheMajorsTheyAllowAndAMajorsSchools() {
        NewDrasanixSelectExcuteActivity a = open("13700000473", R.id.new_drasanix_custom_ll, 2);
        SubjectSelectFragment page = frag(a, SubjectSelectFragment.class);
        // A second subject ticked before any first subject gives selection text without a plus
        // sign.
        click(page.getView(), R.id.step_three_1);
        assertFalse(page.selectedText.contains("+"));
        click(page.getView(), R.id.step_two_1);
        click(page.getView(), R.id.step_three_2);
        click(page.getView(), R.id.step_three_3);
        // With physics and two second subjects already ticked, a third second subject is refused
        // with this toast, and confirm stays enabled.
        assertTrue(ShadowToast.showedToast("只能选择两科"));
        assertTrue(page.confirmButton.isEnabled());
        page.confirmButton.performClick();
        NewDrasanixSelectByCustomSpecialResultActivity r = followStarted(NewDrasanixSelectByCustomSpecialResultActivity.class);
        CustomSpecialFragment undergrad = frag(r, CustomSpecialFragment.class);
        // The wait targets accounting, further down the list, rather than the first rows.
        waitUntil(() -> texts(undergrad.recyclerView).contains("会计学"));
        List<String> shown = texts(undergrad.recyclerView);
        // Rows mix a category (computing) with its majors. History, which the school page showed
        // as needing history first, is absent here.
        assertEquals(List.of("计算机类", "计算机科学与技术", "软件工程", "人工智能"), shown.subList(0, 4));
        assertTrue(shown.contains("工商管理类"));
        assertFalse(shown.contains("历史学"));
        // Row 1 is the first major under the category; the click goes to its item container.
        undergrad.recyclerView.getChildAt(1).findViewById(R.id.item_container).performClick();
        NewDrasanixSelectByOtherResultActivity o = followStarted(NewDrasanixSelectByOtherResultActivity.class);
        waitUntil(() -> o.items.size() == 6);
        // The count text names the combination as physics, biology, chemistry.
        assertEquals("\"计算机科学与技术\" 根据您物理+生物+化学的选科组合,共找到6所高校", o.keyNameText.getText() + " " + o.resultNumText.getText());
    }
}
