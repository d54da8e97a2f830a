/*
 * Shows the like bubble with the current pressCount at the bubble view's own size, then pushes
 * likeCount to the display and marks the content as praised.
 */
package com.jalrirex.images.activity;

/**
 *  计数框设置
 */
class InitGalleryRunnable implements Runnable {
    final PicsWatchGalleryActivity activity;

    InitGalleryRunnable(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bubbleView.showBubble(activity.pressCount, activity.bubbleView.getWidth(), activity.bubbleView.getHeight());
        activity.setLikeCount(activity.likeCount);//更新点赞后的数据
        activity.setPraised(true);
    }
}
