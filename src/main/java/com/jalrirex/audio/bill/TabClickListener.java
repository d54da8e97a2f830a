/*
 * Click handler for one tab title that moves the bill pager to the page at that tab's index.
 */
package com.jalrirex.audio.bill;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TitleAdapter adapter;
    final int position;

    TabClickListener(TitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        this.adapter.listView.viewPager.setCurrentItem(this.position);
    }
}
