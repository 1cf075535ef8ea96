/*
 * Shows major-search results for a custom subject choice, using a tab strip over a view pager and
 * a keyword box that forwards each edit to every registered fragment. initView finds the views and
 * attaches the listeners. initData then installs the pager and tab adapters and reads the chosen
 * subjects from the launching intent. The first subject is taken from the "first" set, and the
 * other subjects are joined from the "seconds" set into toSubjects. Later RefreshUserInfo events,
 * delivered on the main thread, replace both subject strings and the grade line.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.callback.DrasanixTypeTabAdapter;
import app.callback.ResultPagerAdapter2;
import app.drasanix.fragment.CustomSpecialFragment;
import app.util.DebouncedClickListener;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.tab.TopTabView;

import org.greenrobot.eventbus.Subscribe;

import ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;

public class NewDrasanixSelectByCustomSpecialResultActivity extends BaseActivity implements View.OnClickListener {

    public TopTabView topTabView;
    public ViewPager viewPager;
    public DrasanixTypeTabAdapter tabAdapter;

    public EditText keywordEdit;
    /**
     * initData replaces both sets with the intent extras, so these empty instances only last until
     * then; a missing extra makes the field null.
     */
    public HashSet firstSet = new HashSet();
    public HashSet secondSet = new HashSet();

    /**
     * Each element is cast to CustomSpecialFragment when the keyword changes, so only such
     * fragments may be stored here.
     */
    public ArrayList listeners = new ArrayList();

    public TextView gradeMsg;

    /**
     * firstSubject and toSubjects are filled by initData and overwritten by publish; resultText is
     * the intent's "result" text and is shown in gradeMsg.
     */
    public String firstSubject, toSubjects, resultText;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_new_drasanix_by_custom_special_result;
    }

    @Override
    public void initView(View rootView) {
        setupToolbarWithRightText("选科查询");

        viewPager = rootView.findViewById(R.id.viewpager);
        topTabView = rootView.findViewById(R.id.toptabview);
        gradeMsg = rootView.findViewById(R.id.grade_msg);
        rootView.findViewById(R.id.rl_select_school).setBackgroundResource(R.drawable.shape_white_20);

        keywordEdit = rootView.findViewById(R.id.et_keyword);

        // 清空搜索框
        rootView.findViewById(R.id.tv_search_delete).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                keywordEdit.setText("");
            }
        });

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the clear done by the delete button, so
                // clearing reloads each fragment with an empty keyword.
                java.util.Iterator it = listeners.iterator();

                while (it.hasNext()) {
                    CustomSpecialFragment fragment = (CustomSpecialFragment) it.next();
                    fragment.loadSpecials(keywordEdit.getText().toString());
                }

            }
        });


        rootView.findViewById(R.id.grade_edit).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(NewDrasanixSelectByCustomSpecialResultActivity.this, MyGradeActivity.class));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshUserInfo refreshUserInfo) {
        try {
            // Events without updateUserReqBean change nothing. With one, gradeMsg shows both
            // subject strings joined by a plus sign, e.g. "A" and "BC" end in "A+BC".
            if (refreshUserInfo.updateUserReqBean != null) {

                firstSubject = refreshUserInfo.updateUserReqBean.firstSubjects;
                toSubjects = refreshUserInfo.updateUserReqBean.toSubjects;

                gradeMsg.setText("我的选科为:" + refreshUserInfo.updateUserReqBean.firstSubjects + "+" + refreshUserInfo.updateUserReqBean.toSubjects);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void initData() {
        viewPager.setAdapter(new ResultPagerAdapter2(this, getSupportFragmentManager()));
        tabAdapter = new DrasanixTypeTabAdapter(this);

        topTabView.setViewPager(viewPager);
        topTabView.setAdapter(tabAdapter);

        Intent intent = getIntent();
        firstSet = (HashSet) intent.getSerializableExtra("first");
        secondSet = (HashSet) intent.getSerializableExtra("seconds");
        resultText = intent.getStringExtra("result");

        gradeMsg.setText(resultText);

        keywordEdit.setHint("搜索你想了解的专业");


        try {
            // Takes one element of the set. With a single entry that is the choice, but with
            // several a HashSet gives no fixed order. An empty or missing set throws, the
            // exception is caught, and firstSubject keeps its value.
            firstSubject = (String) firstSet.iterator().next();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Concatenates every element with no separator, e.g. {"B","C"} gives "BC" or "CB",
            // since HashSet order is not fixed. A non-empty toSubjects already set is extended
            // rather than replaced.
            Iterator iterator = secondSet.iterator();
            while (iterator.hasNext()) {
                String posByView = (String) iterator.next();
                if (TextUtils.isEmpty(toSubjects)) {
                    toSubjects = posByView;
                } else {
                    toSubjects += posByView;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {

    }
}
