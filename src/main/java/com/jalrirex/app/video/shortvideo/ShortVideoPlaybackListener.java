/*
 * Relays one holder's player status events to that holder's playerListener and keeps a resume
 * position per catid and content id in ChannelRecordManager. A pause stores the player's current
 * position and a completion stores 0; both update the existing row or insert one. Storage failures
 * are caught and printed, so the listener is still told of the event.
 */
package com.jalrirex.app.video.shortvideo;

import android.content.ContentValues;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;

import core.util.base.ObjectUtils;

class ShortVideoPlaybackListener implements ShortVideoPlayer.PlayerStatusListener {
    private final ShortVideoHolder item;

    ShortVideoPlaybackListener(ShortVideoHolder item) {
        this.item = item;
    }

    @Override public void onError() {
        // Every video player is released before the error is reported.
        Jzvd.releaseAllVideos();
        if (ObjectUtils.isNotEmpty(item.playerListener)) {
            // Reports fixed codes -1 and -1, not values taken from the player.
            item.playerListener.onError(item, -1, -1);
        }
    }

    /** Resets the saved play position to the start. */
    @Override public void onCompletion() {
        try {
            // Checking for an existing row first keeps one record per catid and content id: update
            // when found, insert otherwise.
            if (ChannelRecordManager.getInstance(item.context).hasChannel("catID=? and conID=?",
                    new String[]{item.content.getCatid(), item.content.getId()})) {
                ContentValues values = new ContentValues();
                values.put("record", 0L);
                ChannelRecordManager.getInstance(item.context).updateRecord(values, "catID=? and conID=?",
                        new String[]{item.content.getCatid(), item.content.getId()});
            } else {
                ChannelRecordManager.getInstance(item.context).insertRecord(item.content.getCatid(), item.content.getId(), 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even if the storage step threw, since that exception is caught above.
        if (ObjectUtils.isNotEmpty(item.playerListener)) {
            item.playerListener.onCompletion(item);
        }
    }

    /** Saves the current play position. */
    @Override public void onPause() {
        try {
            // Read before any storage work, so the stored value is the position at the moment of
            // pausing.
            long position = JZMediaManager.getCurrentPosition();
            if (ChannelRecordManager.getInstance(item.context).hasChannel("catID=? and conID=?",
                    new String[]{item.content.getCatid(), item.content.getId()})) {
                ContentValues values = new ContentValues();
                values.put("record", position);
                ChannelRecordManager.getInstance(item.context).updateRecord(values, "catID=? and conID=?",
                        new String[]{item.content.getCatid(), item.content.getId()});
            } else {
                ChannelRecordManager.getInstance(item.context).insertRecord(item.content.getCatid(), item.content.getId(), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ObjectUtils.isNotEmpty(item.playerListener)) {
            item.playerListener.onPause(item);
        }
    }

    @Override public void onPrepared() {
        if (ObjectUtils.isNotEmpty(item.playerListener)) {
            item.playerListener.onPrepared();
        }
    }
}
