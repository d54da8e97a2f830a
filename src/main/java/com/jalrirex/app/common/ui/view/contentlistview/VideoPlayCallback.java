/*
 * Relays video player status changes for one ContentViewHolder to the holder's
 * videoStatusListener, skipping the call when no listener is set. Errors are reported as progress
 * -1, -1, release maps to onVideoEnd, and prepared maps to onPrepared. On completion it first
 * stores a playback record of 0 for the content's category and id, then calls onVideoStart.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.ContentValues;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.ui.simplevideoplayer.CustomJZVideoPlayer;
import core.util.base.ObjectUtils;

/**
 * 视频回调
 */
class VideoPlayCallback implements CustomJZVideoPlayer.StatusListener {
    final ContentViewHolder holder;

    VideoPlayCallback(ContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError() {
        if (ObjectUtils.isNotEmpty(holder.videoStatusListener)) {
            holder.videoStatusListener.onVideoProgress(holder, -1, -1);
        }
    }

    @Override
    public void onPlayComplete() {
        // If a row for this category and content pair exists, its record is reset to 0; otherwise
        // a new row with 0 is inserted. Any exception is printed and swallowed, so the listener
        // call below still runs.
        try {
            //记录播放位置
            if (ChannelRecordManager.getInstance(holder.context).hasChannel("catID=? and conID=?",
                    new String[]{holder.contentStruct.getCatid(), holder.contentStruct.getId()})) {
                ContentValues values = new ContentValues();
                long time = 0;
                values.put("record", time);
                ChannelRecordManager.getInstance(holder.context).updateRecord(values, "catID=? and conID=?",
                        new String[]{holder.contentStruct.getCatid(), holder.contentStruct.getId()});
            } else {
                ChannelRecordManager.getInstance(holder.context).insertRecord(holder.contentStruct.getCatid(), holder.contentStruct.getId(), 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ObjectUtils.isNotEmpty(holder.videoStatusListener)) {
            holder.videoStatusListener.onVideoStart(holder);
        }
    }

    @Override
    public void onRelease() {
        if (ObjectUtils.isNotEmpty(holder.videoStatusListener)) {
            holder.videoStatusListener.onVideoEnd(holder);
        }
    }

    @Override
    public void onPrepared() {
        if (ObjectUtils.isNotEmpty(holder.videoStatusListener)) {
            holder.videoStatusListener.onPrepared();
        }
    }
}
