/*
 * When the countdown expires, clears likeHeld and submits the accumulated likes for the activity's
 * selected content; ticks are ignored.
 */
package com.jalrirex.app.video.ui.act;

import android.os.CountDownTimer;

/**
 * 倒计时结束后提交累计的点赞
 */
class PlayListPlayCountDownTimer extends CountDownTimer {

    final VideoPlayListActivity activity;

    PlayListPlayCountDownTimer(VideoPlayListActivity videoPlayListActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = videoPlayListActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Cleared before submitting, so the like is no longer marked held when submission starts.
        this.activity.likeHeld = false;
        this.activity.submitLikes(this.activity.selectedContent);
    }
}
