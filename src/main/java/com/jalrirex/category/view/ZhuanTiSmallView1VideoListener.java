/*
 * Reacts to playback events from the list's video rows. When a video starts while autoPlayEnabled
 * is false, it saves the current playback position under that row's category and content id in the
 * channel record store. It updates the record if one exists and inserts one otherwise. When a
 * video ends, it sets autoPlayEnabled, releases every player and asks the view to auto-play the
 * next candidate. onPrepared clears the flag again.
 */
package com.jalrirex.category.view;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder2;

import core.util.base.Logger;

class ZhuanTiSmallView1VideoListener implements ContentListView.OnVideoPlaybackListener {

    private final ZhuanTiSmallView1 view;

    ZhuanTiSmallView1VideoListener(ZhuanTiSmallView1 view) {
        this.view = view;
    }

    @Override
    public void onVideoStart(RecyclerView.ViewHolder holder) {
        Logger.debug("onCompletion");
        if(!view.autoPlayEnabled){//自动不保存记录
            // Any failure here, such as a holder that is not a VideoViewHolder2, is caught and
            // only printed, so resetCurrentVideo below still runs.
            try {
                String catid = ((VideoViewHolder2) holder).getContent().getCatid();
                String id = ((VideoViewHolder2) holder).getContent().getId();
                long currentPosition = JZMediaManager.getCurrentPosition();
                Logger.debug("播放进度 ： "+currentPosition);
                // The lookup and the update use the same where clause and the same argument order,
                // catID then conID.
                if (ChannelRecordManager.getInstance(view.context).hasChannel("catID=? and conID=?", new String[]{catid, id})) {
                    ContentValues values = new ContentValues();
                    values.put("record", currentPosition);
                    ChannelRecordManager.getInstance(view.context).updateRecord(values, "catID=? and conID=?", new String[]{catid, id});
                } else {
                    ChannelRecordManager.getInstance(view.context).insertRecord(catid, id, currentPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.resetCurrentVideo();
    }

    @Override
    public void onVideoEnd(RecyclerView.ViewHolder holder) {
        // 下一个
        view.autoPlayEnabled = true;
        // The finished row's player is shown again and every player is released before tryAutoPlay
        // picks the next video.
        view.resetCurrentVideo();
        ((VideoViewHolder2) holder).showPlayer();
        Jzvd.releaseAllVideos();
        view.tryAutoPlay();
        Logger.debug("onAutoCompletion");
    }

    @Override
    public void onVideoProgress(RecyclerView.ViewHolder holder, int curr, int total) {
        Logger.debug("onError");
    }

    @Override
    public void onPrepared() {
        Logger.debug("onPrepared");
        view.autoPlayEnabled = false;
    }
}
