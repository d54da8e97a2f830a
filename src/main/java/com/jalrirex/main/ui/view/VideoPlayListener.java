/*
 * Keeps BigThumbListView's playback in step with its list and stores watch positions. onVideoStart
 * saves the current player position under the item's category and content ids in
 * ChannelRecordManager, updating an existing row or inserting a new one, then releases playback.
 * onVideoEnd releases every player and runs the auto-play check. The shared view.loading flag is
 * set in onVideoEnd and cleared in onPrepared, and no position is saved while it is set.
 */
package com.jalrirex.main.ui.view;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder2;

import core.util.base.Logger;

class VideoPlayListener implements ContentListView.OnVideoPlaybackListener {
    final BigThumbListView view;

    VideoPlayListener(BigThumbListView view) {
        this.view = view;
    }

    @Override
    public void onVideoStart(RecyclerView.ViewHolder holder) {
        Logger.debug("onCompletion");
        // Nothing is saved between onVideoEnd and the next onPrepared.
        if (!view.loading) {
            try {
                String catid = ((VideoViewHolder2) holder).getContent().getCatid();
                String id = ((VideoViewHolder2) holder).getContent().getId();
                long progress = JZMediaManager.getCurrentPosition();
                Logger.debug("播放进度 ： " + progress);
                // The same where clause and arguments pick the row for both the existence check
                // and the update, so each category and content pair keeps a single record.
                if (ChannelRecordManager.getInstance(view.context).hasChannel("catID=? and conID=?", new String[]{catid,
                        id})) {
                    ContentValues values = new ContentValues();
                    values.put("record", progress);
                    ChannelRecordManager.getInstance(view.context).updateRecord(values, "catID=? and conID=?",
                            new String[]{catid, id});
                } else {
                    ChannelRecordManager.getInstance(view.context).insertRecord(catid, id, progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.releasePlaying();
    }

    @Override
    public void onVideoEnd(RecyclerView.ViewHolder holder) {
        view.loading = true;
        view.releasePlaying();
        ((VideoViewHolder2) holder).showPlayer();
        // Every player is released before checkAutoPlay, so only the one it chooses can start.
        Jzvd.releaseAllVideos();
        view.checkAutoPlay();
        Logger.debug("onAutoCompletion");
    }

    @Override
    public void onPrepared() {
        Logger.debug("onPrepared");
        view.loading = false;
    }

    @Override
    public void onVideoProgress(RecyclerView.ViewHolder holder, int what, int extra) {
        Logger.debug("onError");
    }
}
