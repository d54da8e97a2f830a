/*
 * Plays the selected range of VideoEditActivity's video. Message 1 is a polling tick: while the
 * video plays it refreshes progress and re-posts itself every 20 ms until the range end or the
 * video end is reached, then pauses and seeks back to the range start; when paused, it seeks to
 * the start and refreshes the range controls. Message 2 jumps to the range start.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.shot.readilyshoot.vrecorder.utils.LogUtils;

class PlaybackHandler extends Handler {
    final VideoEditActivity activity;

    PlaybackHandler(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1://播放
                    if (this.activity.videoView.isPlaying()) {
                        long currentPosition = this.activity.videoView.getCurrentPosition();
                        // The end counts as reached when the position is at or past the range end
                        // and lastPosition is nonzero and within 500 of it, or when the position
                        // equals the duration; e.g. with end 5000, lastPosition 4900 and position
                        // 5100 it stops, while lastPosition 0 keeps polling unless at the
                        // duration.
                        if ((currentPosition >= this.activity.videoRange.getEndTime() && this.activity.lastPosition != 0 && Math.abs(currentPosition - this.activity.lastPosition) < 500)
                                || currentPosition == this.activity.videoView.getDuration()) {//如果当前位置大于等于结束时间
                            LogUtils.logTagged("tester","step1");
                            // 重设历史时间
                            if (this.activity.restoreRange) {
                                LogUtils.logTagged("tester","当前重设的历史StartTime>>"+this.activity.savedStartTime+">>>当前记录的历史endTime>>>"+this.activity.savedEndTime);
                                // Restoring before getStartTime is read below makes the seek use
                                // the saved start, and clearing the flag makes this happen once.
                                this.activity.videoRange.setStartTime(this.activity.savedStartTime);
                                this.activity.videoRange.setEndTime(this.activity.savedEndTime);
                                this.activity.restoreRange = false;
                            }
                            LogUtils.logTagged("tester","暂停了?position ::"+currentPosition+"endTime::"+this.activity.videoRange.getEndTime()+"view.getDuration::"+this.activity.videoView.getDuration());
                            final int startTime2 = this.activity.videoRange.getStartTime();
                            this.activity.videoView.pause();
                            this.activity.videoView.seekTo(startTime2);
                        } else {
                            // track progress
                            this.activity.updateProgress();
                            // Re-posting keeps the loop alive; after the end branch pauses, no
                            // tick follows until message 1 is sent again.
                            sendEmptyMessageDelayed(1, 20);
                        }
                    } else if (this.activity.videoView.isPaused()) {
                        LogUtils.logTagged("tester","step3");
                        // 重设历史时间
                        if (this.activity.restoreRange) {
                            LogUtils.logTagged("","当前重设的历史StartTime>>"+this.activity.savedStartTime+">>>当前记录的历史endTime>>>"+this.activity.savedEndTime);
                            this.activity.videoRange.setStartTime(this.activity.savedStartTime);
                            this.activity.videoRange.setEndTime(this.activity.savedEndTime);
                            this.activity.restoreRange = false;
                        }
                        final int startTime3 = this.activity.videoRange.getStartTime();
                        this.activity.videoView.seekTo(startTime3);
                        this.activity.updateRangeControls();
                    }
                break;
            case 2: // 跳到选区起点
                    if (!this.activity.isFinishing()) {
                        int startTime = this.activity.videoRange.getStartTime();
                        if (this.activity.videoView.isPlaying()) {
                            // While playing, seekToRange gets both bounds of the selection;
                            // otherwise only the start is sought.
                            this.activity.videoView.seekToRange(startTime, this.activity.videoRange.getEndTime());
                        } else {
                            this.activity.videoView.seekTo(startTime);
                        }
                        this.activity.updateRangeControls();
                    }
                break;
        }
        super.handleMessage(msg);
    }
}
