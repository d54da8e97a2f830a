/*
 * Adds one like per run while the user keeps liking, up to a cap of 10, and asks the activity to
 * spawn a bubble for each. At the cap it cancels the activity's scheduler and sends message 1 to
 * mHandler, which shows the stop notice.
 */
package com.jalrirex.app.video.ui.act;

import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;

import java.util.TimerTask;

/**
 * 连续点赞计数，达到10次后通知停止
 */
class PlayListLikeTimerTask extends TimerTask {

    final VideoPlayListActivity activity;
    final RecyclerView.ViewHolder holder;
    final ContentStruct struct;
    final BubbleView view;

    PlayListLikeTimerTask(VideoPlayListActivity videoPlayListActivity, RecyclerView.ViewHolder viewHolder, ContentStruct contentStruct, BubbleView bubbleView) {
        this.activity = videoPlayListActivity;
        this.holder = viewHolder;
        this.struct = contentStruct;
        this.view = bubbleView;
    }

    @Override
    public void run() {
        try {
            // The first run of a burst copies pendingLikeCount into likeTapCount and starts
            // pageTimer once; likeTimerStarted keeps later runs from starting it again.
            if (!this.activity.likeTimerStarted && (this.activity.likeHeld || this.activity.likeActive)) {
                this.activity.likeTapCount = this.activity.pendingLikeCount;
                this.activity.pageTimer.start();
                this.activity.likeTimerStarted = true;
            }
            // Checked before incrementing: with pendingLikeCount at 9 a run raises it to 10 and
            // shows a bubble, and the next run stops instead.
            if (this.activity.pendingLikeCount == 10 || this.activity.likeTapCount == 10) {
                this.activity.scheduler.cancel();
                Message message = new Message();
                message.what = 1;
                this.activity.mHandler.sendMessage(message);
                return;
            }
            this.activity.pendingLikeCount++;
            this.activity.likeTapCount++;
            this.activity.likeCount++;
            this.activity.spawnBubble(this.holder, this.struct, this.view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
