/*
 * Restores the saved scroll position once, guarded by shareLoadedFlag.
 */
package com.jalrirex.news.activity;

/**
 * 延迟滚动到预记录偏移量的 Runnable
 */
class ScrollToOffsetRunnable implements Runnable {

    private final TxtImgRefreshCopyActivity.ContentWebViewClient holder;

    ScrollToOffsetRunnable(TxtImgRefreshCopyActivity.ContentWebViewClient holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (!holder.activity.shareLoadedFlag) {
            // Placing item 0 at -savedRecord scrolls the list down by that many pixels; for 300,
            // item 0's top sits 300 pixels above the view.
            holder.activity.listView.setSelectionFromTop(0, -(int) holder.activity.savedRecord);
            holder.activity.shareLoadedFlag = true;
        }
    }
}
