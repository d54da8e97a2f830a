/*
 * Runs on each timer tick while a like press lasts and counts one more like. The first tick after
 * a press starts minuteTimer, which later submits the clicks, and each tick raises pressCount,
 * pressState and likeCount and asks for the bubble. Once either counter reaches 10, it cancels
 * clickScheduler and sends message 1 to mHandler.
 */
package com.jalrirex.images.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 计数定时器
 */
class AutoPlayTimerTask extends TimerTask {
    final PicsWatchGalleryActivity activity;

    AutoPlayTimerTask(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // isTimerStarted keeps minuteTimer from being restarted on later ticks;
            // ResetCountDownTimer clears the flag.
            if (!activity.isTimerStarted) {
                if (activity.isPressing || activity.isPressed) {
                    activity.pressState = activity.pressCount;
                    //设置点赞间隔提交点赞数
                    activity.minuteTimer.start();
                    activity.isTimerStarted = true;
                }
            }
            // Example: starting from pressCount 8, two ticks raise it to 9 and then 10, and the
            // next tick takes the else branch.
            if (!(activity.pressCount == 10 || activity.pressState == 10)) {
                activity.pressCount++;
                activity.pressState++;
                activity.likeCount++;
                activity.showBubbleDelayed();
            } else {
                activity.clickScheduler.cancel();//停止定时器
                Message message = new Message();
                message.what = 1;
                activity.mHandler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
