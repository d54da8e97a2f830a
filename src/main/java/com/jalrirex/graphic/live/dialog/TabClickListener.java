/*
 * Selects the pager page for a tapped tab. The index is fixed when RelationTabAdapter creates the
 * title view, and the bound tab strip follows the pager.
 */
package com.jalrirex.graphic.live.dialog;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final RelationTabAdapter tabAdapter;
    final int index;

    TabClickListener(RelationTabAdapter tabAdapter, int index) {
        this.tabAdapter = tabAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        tabAdapter.dialog.viewPager.setCurrentItem(index);
    }
}
