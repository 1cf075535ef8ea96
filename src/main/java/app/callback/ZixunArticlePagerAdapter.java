/*
 * Creates one ArticleListFragment per article type in typeList, passing that type's articleTypeId
 * as "param1", and records every created fragment in the activity's searchItems list. The page
 * count follows typeList's size.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvivan.drasanix.act.ZixunDetailNetActivity;
import com.dalvivan.drasanix.netbean.ZixunTypeBean;

import java.util.ArrayList;
import java.util.List;

import app.drasanix.fragment.ArticleListFragment;

public final class ZixunArticlePagerAdapter extends FragmentPagerAdapter {

    public final ZixunDetailNetActivity activity;
    public final List typeList;

    public ZixunArticlePagerAdapter(ZixunDetailNetActivity activity, FragmentManager fm, List typeList) {
        super(fm);
        this.activity = activity;
        this.typeList = typeList;
    }

    @Override
    public Fragment getItem(int position) {
        ArrayList list = activity.searchItems;
        // typeList is a raw List, so each element is cast to ZixunTypeBean.TypeBean and any other
        // element type throws ClassCastException. FragmentPagerAdapter calls getItem only when it
        // has no fragment for a position, so searchItems gains one entry per first-time page
        // creation.
        int mPositon = ((ZixunTypeBean.TypeBean) typeList.get(position)).articleTypeId;
        Fragment fragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", mPositon);
        fragment.setArguments(bundle);
        // Every call appends a new fragment to searchItems, and that new fragment is the one
        // returned.
        list.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }
}
