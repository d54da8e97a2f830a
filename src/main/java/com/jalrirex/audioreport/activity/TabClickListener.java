/*
 * Switches the host activity's view pager to the tab index captured at creation, reaching the
 * activity through the adapter that built this listener.
 */
package com.jalrirex.audioreport.activity;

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
        adapter.activity.viewPager.setCurrentItem(index);
    }
}
