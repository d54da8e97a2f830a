/*
 * Reacts to video playback events in the recommended list through the shared autoPlayEnabled flag.
 * onPrepared clears the flag. While it is clear, onVideoStart saves the current playback position
 * for the item's category and content id through ChannelRecordManager, and it always stops play
 * afterwards. onVideoEnd sets the flag, takes the next item index as the scroll target, releases
 * the players, shows the row's thumbnail and then scrolls to that target.
 */
package com.jalrirex.main.ui.view.video;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder;

/**
 * 推荐视频列表
 */
class RecommendPlaybackListener implements ContentListView.OnVideoPlaybackListener {

    final RecommendVideoListView videoListView;

    RecommendPlaybackListener(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void onVideoStart(RecyclerView.ViewHolder viewHolder) {
        // The flag is false after onPrepared and true after onVideoEnd, so a position is saved
        // only when a video was prepared after the last one ended.
        if (!this.videoListView.autoPlayEnabled) {
            try {
                String id = ((VideoViewHolder) viewHolder).getContent().getCatid();
                String contentId = ((VideoViewHolder) viewHolder).getContent().getId();
                long curPosition = JZMediaManager.getCurrentPosition();
                // Updates the existing row for this category and content pair, or inserts one, so
                // each pair keeps one stored position. Any failure, such as a holder that is not a
                // VideoViewHolder, is only printed.
                if (ChannelRecordManager.getInstance(this.videoListView.context).hasChannel("catID=? and conID=?", new String[]{id, contentId})) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("record", Long.valueOf(curPosition));
                    ChannelRecordManager.getInstance(this.videoListView.context).updateRecord(contentValues, "catID=? and conID=?", new String[]{id, contentId});
                } else {
                    ChannelRecordManager.getInstance(this.videoListView.context).insertRecord(id, contentId, curPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not a position was saved.
        this.videoListView.stopPlaying();
    }

    @Override
    public void onVideoEnd(RecyclerView.ViewHolder viewHolder) {
        this.videoListView.autoPlayEnabled = true;
        // The target is stored on the view before scrollToTarget, which reads it.
        this.videoListView.scrollTargetPos = this.videoListView.getNextItenIndex();
        this.videoListView.releasePlayer();
        ((VideoViewHolder) viewHolder).showThumb();
        Jzvd.releaseAllVideos();
        this.videoListView.scrollToTarget();
    }

    @Override
    public void onVideoProgress(RecyclerView.ViewHolder viewHolder, int curPosition, int totalDuration) {
    }

    @Override
    public void onPrepared() {
        this.videoListView.autoPlayEnabled = false;
    }
}
