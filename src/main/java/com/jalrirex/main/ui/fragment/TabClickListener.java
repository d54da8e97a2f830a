/*
 * Moves the owning VideoPageFragment's view pager to this tab's index when the tab title is
 * clicked.
 */
package com.jalrirex.main.ui.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final TabTitleAdapter adapter;
    final int index;

    TabClickListener(TabTitleAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.viewPager.setCurrentItem(index);
    }
}
