/*
 * Click handler that moves the owning adapter's fragment pager to the page index fixed at
 * construction.
 */
package com.jalrirex.main.ui.fragment;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final TipsterTitleAdapter owner;
    final int index;

    ItemClickListener(TipsterTitleAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.viewPager.setCurrentItem(index);
    }
}
