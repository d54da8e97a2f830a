/*
 * Click handler for one tab title; it moves GovDocCategoryActivity's view pager to the index fixed
 * when the title was built.
 */
package com.jalrirex.gov.ui.act;

import android.view.View;

class DocTabClickListener implements View.OnClickListener {
    final DocTabNavigatorAdapter adapter;
    final int index;

    DocTabClickListener(DocTabNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(index);
    }
}
