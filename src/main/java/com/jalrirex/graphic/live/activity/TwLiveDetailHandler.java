/*
 * Runs the detail screen's two timed checks, fed by TwLiveDetailTickTask with message 0 and
 * TwLiveDetailCheckTask with message 1. Message 0 counts down to the live start and reloads detail
 * and status at zero; message 1 checks whether the end time has passed and, if so, stops playback,
 * resets play state and reloads.
 */
package com.jalrirex.graphic.live.activity;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;

/**
 * Handler for timer/countdown messages.
 */
class TwLiveDetailHandler extends Handler {

    final TwLiveDetailActivity activity;

    TwLiveDetailHandler(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                long now = activity.elapsedTime();
                // Remaining time is the stored remaining value minus the time elapsed since it was
                // stored: startRemaining 10000, startElapsed 5000 and now 8000 give 7000, which
                // the timer shows.
                long remaining = activity.startRemaining - (now - activity.startElapsed);
                if (remaining > 0L) {
                    activity.timerTv.setText(
                            TwLiveDetailActivity.formatDuration(Long.valueOf(remaining)));
                } else {
                    // At zero or below, the countdowns stop and, when a live record is loaded, the
                    // layout and data are reloaded.
                    activity.cancelCountdowns();
                    if (ObjectUtils.isNotEmpty(activity.liveInfo)) {
                        activity.applyLayoutState(false);
                        activity.showDataLoading();
                        if (ObjectUtils.isNotEmpty(activity.liveId)) {
                            activity.loadLiveDetail();
                            activity.loadLiveStatus();
                        }
                    }
                }
                break;
            }
            case 1: {
                long now = activity.elapsedTime();
                long remaining = activity.endRemaining - (now - activity.endElapsed);
                // Nothing to do while the end is still ahead or once ignoreResume has been set by
                // an earlier pass.
                if (remaining > 0L || activity.ignoreResume) {
                    return;
                }
                if (ObjectUtils.isNotEmpty(activity.videoView)) {
                    activity.videoView.stopPlayer();
                }
                // Setting playMode to -1 and ignoreResume keeps this branch from running twice,
                // and resumeCheck is set if the screen is paused.
                activity.playMode = -1;
                activity.ignoreResume = true;
                if (activity.pausedFlag) {
                    activity.resumeCheck = true;
                }
                activity.fullscreen = false;
                activity.cancelEndTimers();
                if (ObjectUtils.isNotEmpty(activity.liveInfo)) {
                    activity.showDataLoading();
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (ObjectUtils.isNotEmpty(activity.liveId)) {
                        activity.loadLiveDetail();
                        activity.loadLiveStatus();
                    }
                }
                break;
            }
        }
    }
}
