package com.jalrirex.app.common.ui.view.bannerview;

/**
 * Autoplay step of a SmallBannerView: moves to the next page, past the copy page at the end
 * without animation, and schedules the next step.
 */
class SmallBannerAutoScrollTask implements Runnable {

    final SmallBannerView bannerView;

    SmallBannerAutoScrollTask(SmallBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        if (bannerView.count <= 1 || !bannerView.autoPlay) return;
        // Pages run 1..count+1; on the copy of the first item (count+1) jump back to page 1.
        bannerView.currentPosition = bannerView.currentPosition % (bannerView.count + 1) + 1;
        if (bannerView.currentPosition == 1) {
            bannerView.bannerViewPager.setCurrentItem(bannerView.currentPosition, false);
            bannerView.handler.post(this);
        } else {
            bannerView.bannerViewPager.setCurrentItem(bannerView.currentPosition);
            bannerView.handler.postDelayed(this, bannerView.delay);
        }
    }
}
