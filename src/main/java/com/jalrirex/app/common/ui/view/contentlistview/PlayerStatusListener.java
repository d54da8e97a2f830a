/*
 * Turns player state changes of one VideoViewHolder2 into saved progress, episode advance and
 * calls on the holder's optional VideoCallback. An error returns the holder to its cover, releases
 * all players and reports progress -1, -1. Automatic completion resets the stored position to 0,
 * then loads the next episode if the series list has one, and otherwise reports the end.
 * onCompletion2 calls onPlayStart only once no next episode remains.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.ContentValues;

import cn.jzvd.Jzvd;

import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;

class PlayerStatusListener implements SimpleJZVideoPlayer.StatusChangeListener {
    final VideoViewHolder2 video;

    PlayerStatusListener(VideoViewHolder2 holder) {
        video = holder;
    }

    @Override
    public void onStateError2() {
        video.resetToCover();
        Jzvd.releaseAllVideos();
        if (ObjectUtils.isNotEmpty(video.callback)) {
            video.callback.onProgress(video, -1, -1);
        }
    }

    @Override
    public void onStateAutoComplete2() {
        Logger.debug("--hh--onAutoCompletion");

        try {
            // The record is keyed by catid and id: an existing row is updated to 0, otherwise one
            // is inserted. Any failure is printed and ignored, so episode handling still runs.
            if (ChannelRecordManager.getInstance(video.context).hasChannel("catID=? and conID=?", new String[]{video.content.getCatid(), video.content.getId()})) {
                ContentValues cv = new ContentValues();
                cv.put("record", 0l);
                ChannelRecordManager.getInstance(video.context).updateRecord(cv, "catID=? and conID=?", new String[]{video.content.getCatid(), video.content.getId()});
            } else {
                ChannelRecordManager.getInstance(video.context).insertRecord(video.content.getCatid(), video.content.getId(), 0l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ObjectUtils.isNotEmpty(video.content.getSeries_list())) {
            // E.g. with 3 episodes and currentIndex 1, 2 < 3 loads the next episode; at
            // currentIndex 2 the end is reported instead.
            if (video.currentIndex + 1 < video.content.getSeries_list().size()) {
                video.advanceSeries();
            } else {
                /*最后一集播放完成*/
                if (ObjectUtils.isNotEmpty(video.callback)) {
                    video.callback.onPlayEnd(video);
                }
            }
        } else {
            /*播放完成*/
            if (ObjectUtils.isNotEmpty(video.callback)) {
                video.callback.onPlayEnd(video);
            }
        }
    }

    @Override
    public void onCompletion2() {
        Logger.debug("--hh--onCompletion");

        if (ObjectUtils.isNotEmpty(video.content.getSeries_list())) {
            if (video.currentIndex + 1 < video.content.getSeries_list().size()) {
                // Another episode follows, so no callback is made here.
                return;
            }
            if (ObjectUtils.isNotEmpty(video.callback)) {
                /*播放完成*/
                video.callback.onPlayStart(video);
            }
        } else if (ObjectUtils.isNotEmpty(video.callback)) {
            /*播放完成*/
            video.callback.onPlayStart(video);
        }
    }

    @Override
    public void onPrepared() {
        if (ObjectUtils.isNotEmpty(video.callback)) {
            video.callback.onPrepared();
        }
    }

}
