/*
 * Receives child-view clicks from the skill list adapter; its handler takes no action on them.
 */
package com.dalvivan.drasanix.act;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DrasanixSkillItemChildListener implements BaseQuickAdapter.OnItemChildClickListener {
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
