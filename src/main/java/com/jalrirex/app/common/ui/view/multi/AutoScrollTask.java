/*
 * Advances the banner's ViewPager one page per run and reschedules itself on banner.handler,
 * reading and writing the banner's fields directly.
 */
package com.jalrirex.app.common.ui.view.multi;

class AutoScrollTask implements Runnable{

    final CustomBanner banner;

    AutoScrollTask(CustomBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if(banner.itemCount <=1 || !banner.autoPlay) return;
        // Cycles through 1..itemCount+1. With 3 items, 3 becomes 4 and 4 wraps to 1. Page 1 is set
        // without animation and reposted at once, so the next step animates to 2.
        banner.currentPosition = banner.currentPosition % (banner.itemCount + 1) + 1;
        if(banner.currentPosition == 1){
            banner.viewPager.setCurrentItem(banner.currentPosition, false);
            banner.handler.post(banner.autoPlayRunnable);
        } else {
            banner.viewPager.setCurrentItem(banner.currentPosition);
            banner.handler.postDelayed(banner.autoPlayRunnable, banner.autoPlayDelay);
        }
    }
}
