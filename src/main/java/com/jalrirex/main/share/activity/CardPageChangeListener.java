/*
 * Keeps the share card screen's indicator in step with the pager by passing each newly selected
 * page position to updateIndicator.
 */
package com.jalrirex.main.share.activity;

import android.support.v4.view.ViewPager;

/**
 * Moves the selected dot with the poster pager.
 */
class CardPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ShareCardActivity activity;

    CardPageChangeListener(ShareCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateIndicator(position);
    }
}
