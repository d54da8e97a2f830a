/*
 * TimerTask that adds one like step per run while under a limit of 10. On the first run with a
 * touch down or pending, it seeds tapStreak from tapCount and starts likeCountdown. Once tapCount
 * or tapStreak reaches 10, it cancels refreshRunner and posts message 1 to timerHandler instead of
 * counting.
 */
package com.jalrirex.graphic.live.activity;

import android.os.Message;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask {

    final TwLiveDetailActivity activity;

    PlaybackTimerTask(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            //如果未开始计次
            if (!activity.longPressStarted && (activity.touchDownPending || activity.touchDown)) {
                //记录tapStreak连击次数
                activity.tapStreak = activity.tapCount;
                //开始计次
                activity.likeCountdown.start();
                //标记开始计次
                activity.longPressStarted = true;
            }
            //达到上限
            if (activity.tapCount == 10 || activity.tapStreak == 10) {
                activity.refreshRunner.cancel();
                Message message = new Message();
                message.what = 1;
                activity.timerHandler.sendMessage(message);
            } else {
                // Below the limit, tapCount, tapStreak and likeCount each rise by one before the
                // bubble animation starts.
                activity.tapCount++;
                activity.tapStreak++;
                activity.likeCount++;
                activity.startBubbleAnim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
