/*
 * Counts down to a live start. Each message with what 0 takes one second off the activity's
 * remaining time and shows it. The final tick swaps the waiting layout for playback.
 */
package com.jalrirex.app.video.ui.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalrirex.app.video.R;

import core.util.base.ObjectUtils;

/**
 * Handler内部类，倒计时逻辑处理
 *
 */
class CountdownHandler extends Handler{

    final VideoZBActivity activity;

    CountdownHandler(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value are passed to super and otherwise ignored.
        if (msg.what == 0) {
            // Time is subtracted only while more than 1000 ms remain. For example, 2500 shows
            // 1500, then 500, and the next tick starts playback; exactly 1000 also starts
            // playback.
            if(activity.remainingMillis > 1000) {
                activity.remainingMillis = activity.remainingMillis - 1000;
                activity.countdownText.setText("距开播还剩："+ VideoZBActivity.formatDuration(activity.remainingMillis));
            }else{
                if(ObjectUtils.isNotEmpty(activity.content)) {
                    activity.notStartLayout.setVisibility(View.GONE);
                    activity.eventLiveImg.setImageResource(R.drawable.cf_icon_line);
                    activity.startPlayback();
                }
                // The timer is cancelled even when content is empty.
                activity.timer.cancel();
            }
        }
    }
}
