/*
 * Moves the detail screen's page indicator to the page the user lands on; the scroll callbacks do
 * nothing.
 */
package com.jalrirex.tipster.act.detail;

import android.support.v4.view.ViewPager;

/**
 * 图片翻页时切换指示器
 */
class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
    final TipsterDetailActivity activity;

    ViewPagerPageListener(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Called once for each newly selected page, not for each scroll step.
        activity.updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
