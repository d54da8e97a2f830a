/*
 * Reacts to playback events from the play list. A start saves the current position for the row and
 * logs play and visit events. An end logs completion, releases every player and moves on to the
 * next item. Preparation applies the mute setting, and a progress event stops and releases
 * playback. loadedFlag links these calls: onVideoEnd sets it, onPrepared clears it, and
 * onVideoStart does nothing while it is set.
 */
package com.jalrirex.app.video.ui.act;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentViewHolder;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class PlayStateListener implements ContentListView.OnVideoPlaybackListener {

    final VideoPlayListActivity activity;

    PlayStateListener(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoStart(RecyclerView.ViewHolder viewHolder) {
        if (!activity.loadedFlag) {
            // Each holder passed in is cast to ContentViewHolder. Here a failed cast or missing
            // content is caught and printed.
            try {
                String catID = ((ContentViewHolder) viewHolder).getContentStruct().getCatid();
                String conID = ((ContentViewHolder) viewHolder).getContentStruct().getId();
                long record = JZMediaManager.getCurrentPosition();
                // The position record is keyed by category id and content id. An existing row is
                // updated and a missing one is inserted, so a pair that hasChannel finds is never
                // inserted twice.
                if (ChannelRecordManager.getInstance(activity.context).hasChannel("catID=? and conID=?", new String[]{catID, conID})) {
                    ContentValues values = new ContentValues();
                    values.put("record", record);
                    ChannelRecordManager.getInstance(activity.context).updateRecord(values, "catID=? and conID=?", new String[]{catID, conID});
                } else {
                    ChannelRecordManager.getInstance(activity.context).insertRecord(catID, conID, record);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                ContentStruct mContent = ((ContentViewHolder) viewHolder).getContentStruct();
                if (ObjectUtils.isNotEmpty(mContent)) {
                    // The last argument marks the event: 0 here at start, and 1 in onVideoEnd.
                    StatisticsTool.logNewsVideoPlay(UserSession.getUserId(), mContent.getId(), mContent.getTitle(), JZMediaManager.getDuration(), 0);
                    StatisticsTool.logNewsVisit(UserSession.getUserId(), mContent.getId(), mContent.getTitle(), "", "1", mContent.getCatid(), 0, "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVideoEnd(RecyclerView.ViewHolder viewHolder) {
        Logger.debug("\u89c6\u9891\u64ad\u653e\u7ed3\u675f");
        activity.loadedFlag = true;
        // The next position is computed first and kept in scrollToPos. scrollToSavedPosition runs
        // only after the old player has been stopped, reset and released.
        activity.scrollToPos = activity.nextIndex();

        try {
            ContentStruct mContent = ((ContentViewHolder) viewHolder).getContentStruct();
            if (ObjectUtils.isNotEmpty(mContent)) {
                StatisticsTool.logNewsVideoPlay(UserSession.getUserId(), mContent.getId(), mContent.getTitle(), JZMediaManager.getDuration(), 1);
                StatisticsTool.logNewsVisit(UserSession.getUserId(), mContent.getId(), mContent.getTitle(), "", "1", mContent.getCatid(), 0, "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.stopLastPlayed();

        ((ContentViewHolder) viewHolder).resetVideoView();

        Jzvd.releaseAllVideos();

        activity.scrollToSavedPosition();
    }

    @Override
    public void onPrepared() {
        activity.loadedFlag = false;

        // The mute state is reapplied each time a video is prepared, so every new player follows
        // volumeMuted.
        if (activity.volumeMuted) {
            activity.muteVideo();
        } else {
            activity.unmuteVideo();
        }
    }

    @Override
    public void onVideoProgress(RecyclerView.ViewHolder viewHolder, int position, int offset) {
        // A progress event tears playback down the same way onVideoEnd does, but without logging
        // or advancing.
        activity.stopLastPlayed();

        ((ContentViewHolder) viewHolder).resetVideoView();

        Jzvd.releaseAllVideos();
    }
}
