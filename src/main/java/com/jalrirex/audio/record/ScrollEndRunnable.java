/*
 * A delayed task that calls the view's scroll-end listener, read when it runs rather than when it
 * was posted.
 */
package com.jalrirex.audio.record;

class ScrollEndRunnable implements Runnable {
    final PageChangeListener pageListener;

    ScrollEndRunnable(PageChangeListener listener){
        this.pageListener = listener;
    }

    @Override
    public void run() {
        pageListener.view.scrollEndListener.onScrollEnd();
    }
}
