/*
 * Click handler for one tab title; it moves the activity's view pager to the index given at
 * construction, which is that title's position.
 */
package com.jalrirex.qa.act.my;

import android.view.View;

class MyQaTabClickListener implements View.OnClickListener {
    final MyQaTitleAdapter titleAdapter;
    final int position;

    MyQaTabClickListener(MyQaTitleAdapter myQaTitleAdapter, int i) {
        this.titleAdapter = myQaTitleAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        titleAdapter.activity.viewPager.setCurrentItem(position);
    }
}
