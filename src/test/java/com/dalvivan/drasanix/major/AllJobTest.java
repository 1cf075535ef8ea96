/*
 * Opens AllJobActivity from tab 1's job entry. The left list shows four categories, and the career
 * list on the right starts with the first category's careers and changes when another is picked. A
 * career then opens JobDetailActivity, whose text starts with its summary line.
 */
package com.dalvivan.drasanix.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.AllJobActivity;
import com.dalvivan.drasanix.act.JobDetailActivity;

import org.junit.Test;

import java.util.Arrays;

/** All careers by category, and a career's detail. */
public class AllJobTest extends MajorTestBase {

    @Test
    public void aCategoryListsItsCareersAndACareerShowsItsDetail() {
        AllJobActivity act = openFromTab(1, R.id.second_special_job, AllJobActivity.class);
        // The right list already shows the first category's careers before any click.
        waitUntil(() -> texts(act.collapseRecycler).equals(Arrays.asList("软件开发工程师", "算法工程师", "通信网络工程师")));
        assertEquals(Arrays.asList("开发、测试、运维类", "金融、财会类", "医疗、教育类", "制造、工程类"), texts(act.leftRecycler));
        clickRow(act.leftRecycler, "医疗、教育类", 0);
        waitUntil(() -> texts(act.collapseRecycler).equals(Arrays.asList("临床医师", "护士", "中学教师")));

        clickRow(act.collapseRecycler, "护士", 0);
        JobDetailActivity detail = followStarted(JobDetailActivity.class);
        waitUntil(() -> detail.jobDetail != null);
        assertEquals("护士", ((TextView) detail.findViewById(R.id.toolbar_center_title)).getText().toString());
        String text = detail.articleInfoView.getText().toString();
        // The summary comes first and ends in a newline; the two later strings must appear
        // somewhere after it.
        assertTrue(text.startsWith("负责病人护理、用药与健康教育\n"));
        assertTrue(text.contains("执行医嘱") && text.contains("基础护理学"));
    }
}
