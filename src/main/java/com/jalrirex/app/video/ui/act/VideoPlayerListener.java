/*
 * Ties the player lifecycle of VideoZBActivity to statistics timers. On prepare it clears
 * eventStatDone and starts the live timer for event content with live status "2", or the TV timer
 * for non-event content. Both timers get 60 plus the user, content id and title. On completion it
 * sets eventStatDone and stops the TV timer. For event content with live status "4" it also logs a
 * play with the player's duration, and then it shows the replay view.
 */
package com.jalrirex.app.video.ui.act;

import android.media.MediaPlayer;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

/** Tracks playback lifecycle events */
class VideoPlayerListener implements CustomVideoView.StatusListener {
    final VideoZBActivity activity;

    VideoPlayerListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    /**
     * The error and info callbacks both return false for every code and do nothing else.
     */
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.eventStatDone = false;

        try {
            // Event content with any other live status starts no timer.
            if (ObjectUtils.isNotEmpty(activity.content) && "event".equals(activity.content.getTvorfm()) && "2".equals(activity.content.getLive_status())) {
                StatisticsTool.startLiveTimer(60, UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(), 1);
            } else if (ObjectUtils.isNotEmpty(activity.content) && !"event".equals(activity.content.getTvorfm())) {
                StatisticsTool.startTvTimer(60, UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(), 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.eventStatDone = true;

        try {
            StatisticsTool.stopTvTimer();
            if (ObjectUtils.isNotEmpty(activity.content) && ObjectUtils.isNotEmpty(activity.content) && "event".equals(activity.content.getTvorfm()) && "4".equals(activity.content.getLive_status()) && activity.eventStatDone) {
                StatisticsTool.logNewsVideoPlay(UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(), mediaPlayer.getDuration(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.videoView.stopAndShowReplay();
    }
}
