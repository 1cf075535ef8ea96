/*
 * Opens the detail of the first school in the all-schools list and checks its header, basic facts
 * and three lists. It then checks the pages reached from its more links: the introduction, the
 * majors and the admission news, with an article opened from the news. openFirstSchool is reused
 * by the collect and score tests. It returns only once schoolDetailBean is loaded, so callers can
 * read the detail at once. Later taps go through clickLater so each is taken as a new tap.
 */
package com.dalvivan.drasanix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.ArticalDetailNetActivity;
import com.dalvivan.drasanix.act.SchoolDetailActivity;
import com.dalvivan.drasanix.act.SchoolDetailGetStudentListActivity;
import com.dalvivan.drasanix.act.SchoolDetailNetActivity;
import com.dalvivan.drasanix.act.SchoolDetailSpecialActivity;
import com.dalvivan.drasanix.act.SearchSchoolActivity;

import org.junit.Test;

import java.util.List;

/** A school's page, opened from a row of the all-schools list, and the pages it opens. */
public class SchoolDetailTest extends SchoolTestBase {

    /** Opens the detail of the first school of the all-schools list. */
    static SchoolDetailActivity openFirstSchool() {
        SearchSchoolActivity s = openFromTab(1, R.id.second_school_all, SearchSchoolActivity.class);
        // Rows exist only after the first page arrives. The first child is the first school, whose
        // id the test checks as 1.
        waitUntil(() -> !s.schools.isEmpty());
        click(s.recyclerView.getChildAt(0), R.id.item_index_school_ll);
        SchoolDetailActivity d = followStarted(SchoolDetailActivity.class);
        // The bean is filled asynchronously, so returning before it is set would hand callers a
        // detail without its data.
        waitUntil(() -> d.schoolDetailBean != null);
        return d;
    }

    @Test
    public void detailShowsTheSchoolAndOpensIntroductionMajorsAndNews() {
        SchoolDetailActivity d = openFirstSchool();
        assertEquals(1, d.schoolId);
        assertEquals("京华大学", d.top_name.getText().toString());
        assertEquals("综合 · 公办 · 教育部", d.top_name_des.getText().toString());
        assertEquals("北京·北京市", d.city.getText().toString());
        // The six basic facts are compared in one assertion, in order from tv_basic_1 to
        // tv_basic_6.
        assertEquals(List.of("1898年", "4300亩", "52/12个", "68/20个", "95个", "48个"), List.of(
                d.tv_basic_1.getText().toString(), d.tv_basic_2.getText().toString(), d.tv_basic_3.getText().toString(),
                d.tv_basic_4.getText().toString(), d.tv_basic_5.getText().toString(), d.tv_basic_6.getText().toString()));
        assertEquals(List.of("1", "综合实力排名"), texts(d.recyclerView1).subList(0, 2));
        // list1, list2 and list3 are the detail's three loaded lists, with 2, 3 and 8 items for
        // this school.
        assertEquals(2, d.list1.size());
        assertEquals(3, d.list2.size());
        assertEquals(8, d.list3.size());

        click(root(d), R.id.school_des_more);
        SchoolDetailNetActivity intro = followStarted(SchoolDetailNetActivity.class);
        waitUntil(() -> intro.content.getText().length() > 0);
        assertTrue(intro.content.getText().toString().startsWith("京华大学是一所文理医工并重的综合性研究型大学"));

        // clickLater pauses first, so this tap on the same detail is not taken as a repeat of the
        // previous one.
        clickLater(root(d), R.id.school_detail_special_more);
        SchoolDetailSpecialActivity majors = followStarted(SchoolDetailSpecialActivity.class);
        waitUntil(() -> majors.list2.size() == 8);
        assertEquals("本科", texts(majors.recyclerView2).get(2));

        clickLater(root(d), R.id.school_detail_get_student_more);
        SchoolDetailGetStudentListActivity news = followStarted(SchoolDetailGetStudentListActivity.class);
        waitUntil(() -> news.list2.size() == 3);
        assertEquals("京华大学强基计划招生简章", texts(news.recyclerView2).get(1));
        // The second news row is clicked, and the article it starts is checked for id 102 and the
        // same title.
        news.recyclerView2.getChildAt(1).performClick();
        ArticalDetailNetActivity article = followStarted(ArticalDetailNetActivity.class);
        // newsId is set before the body loads, and the title is checked only after infoView has
        // text.
        assertEquals(102, article.newsId);
        waitUntil(() -> article.infoView.getText().length() > 0);
        assertEquals("京华大学强基计划招生简章", article.titleView2.getText().toString());
    }
}
