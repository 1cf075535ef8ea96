/*
 * Shows news articles in tabs with a search box. initData requests the article categories through
 * ZixunDetailObserver and installs a watcher on the keyword field. Each text change fans out to
 * every article fragment held in searchItems: a non-empty keyword starts a search, and an empty
 * field reloads the normal list. The back button finishes the screen, and the delete button clears
 * the field, which itself triggers that reload.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.callback.ZixunDetailObserver;
import app.callback.ZixunTabAdapter;

import app.drasanix.fragment.ArticleListFragment;
import app.drasanix.fragment.ArticleListObserver;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.tab.TopTabView;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class ZixunDetailNetActivity extends BaseActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public TopTabView tabView;
    public ZixunTabAdapter tabAdapter;
    public EditText keywordEdit;

    /**
     * Article list fragments that the search text is applied to; while this list is empty, typing
     * does nothing.
     */
    public ArrayList<ArticleListFragment> searchItems;

    public ZixunDetailNetActivity() {
        new ArrayList<>();
        searchItems = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        keywordEdit = (EditText) rootView.findViewById(R.id.et_keyword);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabView = (TopTabView) rootView.findViewById(R.id.toptabview);

        rootView.findViewById(R.id.toolbar_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        rootView.findViewById(R.id.tv_search_delete).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                keywordEdit.setText("");
            }
        });
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_zixun_detail;
    }

    @Override
    public final void initData() {

        keywordEdit.setHint("搜索你想知道的");

        getIntent();
        if (NetworkUtil.isAvailable()) {
            CommonReqBean reqBean = new CommonReqBean();
            if (GlobleApplication.instance.userInfo != null) {
                reqBean.userId = GlobleApplication.instance.userInfo.userId;
            }

            // The category request is made only when the network is available, and userId is added
            // for logged-in users.
            NetUserManager.getInstance().zixunType(reqBean, new ZixunDetailObserver(this, this), this);
        }

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke sends one search request per fragment.
                if (searchItems.size() == 0) {
                    return;
                }

                for (ArticleListFragment item : searchItems) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        String keyword = s.toString();
                        // Offline, fragments are skipped for a non-empty keyword, but clearing the
                        // field still reloads each list.
                        if (!NetworkUtil.isAvailable()) {
                            continue;
                        }
                        CommonReqBean searchBean = new CommonReqBean();
                        if (GlobleApplication.instance.userInfo != null) {
                            searchBean.userId = GlobleApplication.instance.userInfo.userId;
                        }
                        searchBean.keyword = keyword;
                        NetUserManager.getInstance().zixunSearch(searchBean, new ArticleListObserver(item, item.getActivity()), item);
                    } else {
                        // An empty field restores the fragment's normal list through
                        // loadArticles(false) instead of searching.
                        item.loadArticles(false);
                    }
                }

            }
        });
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

}
