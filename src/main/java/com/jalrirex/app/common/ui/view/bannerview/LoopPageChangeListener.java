package com.jalrirex.app.common.ui.view.bannerview;

import android.support.v4.view.ViewPager;

/**
 * Page listener of a BannerForView: keeps currentIndex, jumps from the copy pages at both ends to
 * the real page they copy once scrolling settles, and hands real indexes on to the page-change
 * listener.
 */
class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

    final BannerForView banner;

    LoopPageChangeListener(BannerForView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (banner.pageChangeListener != null && banner.realCount > 0) {
            banner.pageChangeListener.onPageScrolled(banner.getRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        banner.currentIndex = position;
        if (banner.pageChangeListener != null && banner.realCount > 0) {
            banner.pageChangeListener.onPageSelected(banner.getRealPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && banner.realCount > 1) {
            if (banner.currentIndex == 0) {
                banner.currentIndex = banner.realCount;
                banner.viewPager.setCurrentItem(banner.currentIndex, false);
            } else if (banner.currentIndex == banner.realCount + 1) {
                banner.currentIndex = 1;
                banner.viewPager.setCurrentItem(banner.currentIndex, false);
            }
        }
        if (banner.pageChangeListener != null) {
            banner.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
