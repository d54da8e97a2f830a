/*
 * On a click, calls setCurrentItem with this tab's stored position on the indicator's field i.
 */
package com.jalrirex.shot.readilyshoot;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabPageIndicator indicator;
    final int position;

    TabClickListener(TabPageIndicator indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        indicator.i.setCurrentItem(position);

    }
}
