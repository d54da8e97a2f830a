/*
 * Timer task that drives liking while the button is held: each run adds one click to the pending,
 * session and total counts and posts a bubble, until either click count reaches 10.
 */
package com.jalrirex.app.common.ui.view.likeview;

import android.os.Message;

import java.util.TimerTask;

class LikeTimerTask extends TimerTask{
    final LikeView likeView;

    LikeTimerTask(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void run() {
        try {
            // On the first run during a press with no open session, the session total is synced to
            // clickCount and the 60-second ResetTimer is started.
            if (false == likeView.timerStarted) {
                if (likeView.touching || likeView.pressed) {
                    likeView.savedClickCount = likeView.clickCount;

                    likeView.sessionTimer.start();
                    likeView.timerStarted = true;
                }
            }


            // Exactly 10 ends the repeat. For example, with savedClickCount at 8, two more runs
            // bring it to 10, and the third cancels the schedule and asks StopHandler for the
            // notice instead of adding.
            if (likeView.clickCount == 10 || likeView.savedClickCount == 10) {
                likeView.repeatTimer.cancel();

                Message msg = new Message();
                msg.what = 1;
                likeView.stopHandler.sendMessage(msg);
                return;
            }

            likeView.clickCount++;
            likeView.savedClickCount++;
            likeView.count++;
            likeView.playBubble();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
