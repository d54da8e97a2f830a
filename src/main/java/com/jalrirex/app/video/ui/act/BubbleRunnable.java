/*
 * Plays one like-bubble animation on a list item and then marks that item's content as liked,
 * using counters kept on the playlist activity.
 */
package com.jalrirex.app.video.ui.act;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentViewHolder;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;

/**
 * 显示点赞气泡效果并更新点赞状态
 */
class BubbleRunnable implements Runnable {

    final VideoPlayListActivity activity;
    final BubbleView view;
    final ContentStruct struct;
    final RecyclerView.ViewHolder holder;

    BubbleRunnable(VideoPlayListActivity videoPlayListActivity, BubbleView bubbleView, ContentStruct contentStruct, RecyclerView.ViewHolder viewHolder) {
        this.activity = videoPlayListActivity;
        this.view = bubbleView;
        this.struct = contentStruct;
        this.holder = viewHolder;
    }

    @Override
    public void run() {
        // The bubble count is the activity's pending like count, sized to the view's current width
        // and height, so the view should be laid out before this runs.
        this.view.showBubble(this.activity.pendingLikeCount, this.view.getWidth(), this.view.getHeight());
        // The model is updated before the holder refreshes so the redraw reads the new total and
        // flag; the holder must be a ContentViewHolder or the cast below throws.
        this.struct.setLikeCount(this.activity.likeCount);
        this.struct.setHasLiked(true);
        ((ContentViewHolder) this.holder).updateLikeState();
    }
}
