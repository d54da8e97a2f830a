/*
 * Clicking a tab title selects the ViewPager page at the index this listener was created with.
 */
package com.jalrirex.official.ui.act;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final OfficialTitleAdapter adapter;
    final int position;

    TabClickListener(OfficialTitleAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(position);
    }
}
