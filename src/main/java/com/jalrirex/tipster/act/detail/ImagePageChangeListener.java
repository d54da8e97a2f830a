/*
 * Keeps the detail screen's image indicator on the selected page; only page selection is acted on,
 * and scroll and scroll-state callbacks are ignored.
 */
package com.jalrirex.tipster.act.detail;

import android.support.v4.view.ViewPager;

/**
 * 图片翻页时切换指示器
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final JnTipsterDetailActivity activity;

    ImagePageChangeListener(JnTipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Goes through the activity's static helper, passing the activity and the new page index.
        JnTipsterDetailActivity.selectIndicator(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
