/*
 * Run by a timer, it broadcasts AUDIO_PLAY_ACTION with the position as a whole percent, the
 * duration, the position and the current URL, but only while the player is playing. Any exception
 * is caught and printed so the timer thread keeps running.
 */
package com.jalrirex.app.audioplayer.service;

import android.content.Intent;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final AudioPlayService service;

    ProgressTimerTask(AudioPlayService audioPlayService) {
        service = audioPlayService;
    }

    @Override
    public void run() {
        try {
            if(service.mediaPlayer!=null && service.mediaPlayer.isPlaying()){
                Intent intent = new Intent();
                intent.setAction(AudioPlayService.AUDIO_PLAY_ACTION);
                // A zero duration sends pos 0 instead of dividing by zero; otherwise, for example,
                // position 45000 of 180000 gives 45000*100/180000 = 25, truncated by integer
                // division.
                if (service.mediaPlayer.getDuration() != 0)
                    intent.putExtra("pos", (long) (service.mediaPlayer.getCurrentPosition() * 100 / service.mediaPlayer.getDuration()));
                else
                    intent.putExtra("pos", 0L);
                intent.putExtra("duration", (long) service.mediaPlayer.getDuration());
                intent.putExtra("currentPostion", (long) service.mediaPlayer.getCurrentPosition());
                if (service.currentUrl != null)
                    intent.putExtra("url", service.currentUrl);
                service.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
