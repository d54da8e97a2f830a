package com.jalrirex.app.common.ui.view.bannerview;

/**
 * Autoplay step of a RecycleBannerView: scrolls to the next page and schedules the next step.
 */
class RecycleAutoScrollTask implements Runnable {

    final RecycleBannerView bannerView;

    RecycleAutoScrollTask(RecycleBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        if (!bannerView.autoPlay || bannerView.items == null || bannerView.items.size() < 3) return;
        int current = bannerView.layoutManager.findFirstVisibleItemPosition();
        bannerView.recyclerView.smoothScrollToPosition(current + 1);
        bannerView.handler.postDelayed(this, bannerView.delay);
    }
}
