/*
 * Runnable that sets up the like-button display from the activity's current state. It draws the
 * bubble with tapCount at the bubble view's current width and height, shows likeCount, and marks
 * the like button selected.
 */
package com.jalrirex.graphic.live.activity;

class InitialLayoutTask implements Runnable {

    final TwLiveDetailActivity activity;

    InitialLayoutTask(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //初始化点赞按钮气泡布局
        activity.bubbleView.showBubble(activity.tapCount, activity.bubbleView.getWidth(), activity.bubbleView.getHeight());
        activity.showLikeCount(activity.likeCount);
        activity.setLikeSelected(true);
    }
}
