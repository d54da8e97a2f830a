/*
 * Player status callback for the detail screen. Errors and info events are left unhandled, and
 * preparation clears statisticsSent. Completion logs a finished play for the current content and
 * moves on to the next episode.
 */
package com.jalrirex.app.video.ui.act;

import android.media.MediaPlayer;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

import core.util.base.ObjectUtils;

class VideoPlayerCallback implements CustomVideoView.StatusListener {
    final VideoDBActivity activity;

    VideoPlayerCallback(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the error as not handled by this listener.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.statisticsSent = false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.statisticsSent = true;
        // Logging failures are printed and swallowed, so playNextEpisode always runs after
        // completion.
        try {
            if (ObjectUtils.isNotEmpty(activity.currentContent)) {
                if (ObjectUtils.isNotEmpty(activity.currentContent.hasVideoUrl())) {
                    if (ObjectUtils.isNotEmpty(activity.videoView) && activity.statisticsSent) {
                        // The play event carries the player's duration and the finish marker 1.
                        StatisticsTool.logNewsVideoPlay(UserSession.getUserId(),
                                activity.currentContent.getId(),
                                activity.currentContent.getTitle(),
                                mp.getDuration(),
                                1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.playNextEpisode();
    }
}
