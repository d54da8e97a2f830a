/*
 * Runs on the bubble view's thread after LikeView.playBubble posts it: it shows one bubble
 * labelled with the current click count, refreshes the total and marks the view liked.
 */
package com.jalrirex.app.common.ui.view.likeview;

/**
 * 气泡显示 Runnable
 */
class BubbleShowRunnable implements Runnable {
    final LikeView likeView;

    BubbleShowRunnable(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void run() {
        likeView.bubbleView.showBubble(likeView.clickCount, likeView.bubbleView.getWidth(), likeView.bubbleView.getHeight());
        likeView.setCount(likeView.count);
        likeView.setLiked(true);
    }
}
