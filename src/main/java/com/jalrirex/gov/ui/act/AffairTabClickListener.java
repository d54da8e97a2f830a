/*
 * Click handler for one tab title; it moves AffairCategoryActivity's view pager to the index fixed
 * when the title view was built.
 */
package com.jalrirex.gov.ui.act;

import android.view.View;

class AffairTabClickListener implements View.OnClickListener {
    final AffairTabNavigatorAdapter adapter;
    final int index;

    AffairTabClickListener(AffairTabNavigatorAdapter tabNavigatorAdapter, int index) {
        this.adapter = tabNavigatorAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(index);
    }
}
