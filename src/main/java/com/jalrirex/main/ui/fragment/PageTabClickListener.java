/*
 * Click listener for one activity-page tab title: it keeps the adapter and the tab index, and a
 * click moves the adapter's fragment ViewPager to that index.
 */
package com.jalrirex.main.ui.fragment;

import android.view.View;

class PageTabClickListener implements View.OnClickListener {

    final ActivityPageTitleAdapter adapter;
    final int position;

    PageTabClickListener(ActivityPageTitleAdapter outer, int index){
        adapter = outer;
        position = index;
    }

    @Override
    public void onClick(View v){
        adapter.page.viewPager.setCurrentItem(position);
    }
}
