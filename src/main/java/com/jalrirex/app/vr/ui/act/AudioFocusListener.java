package com.jalrirex.app.vr.ui.act;

import android.media.AudioManager;

import com.jalrirex.app.vr.R;

import core.util.base.Logger;

/** Audio focus listener — controls audio focus for video playback */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    private final VRActivity activity;
    private boolean pausedByFocusLoss;

    AudioFocusListener(VRActivity a) {
        activity = a;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A transient loss pauses a playing player and GAIN resumes only what that loss paused,
        // restarting the 990 ticks; a pause by the user stays, and a player that plays plays on.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Logger.debug("AudioFocus: received AUDIOFOCUS_GAIN");
                if (pausedByFocusLoss && !activity.videoPlayer.getPlayer().isPlaying()) {
                    activity.pauseIv.setImageResource(R.drawable.lb_zt_an);
                    activity.videoPlayer.getPlayer().start();
                    activity.playbackHandler.sendEmptyMessage(990);
                }
                pausedByFocusLoss = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS");
                // A permanent loss gives focus up and stops the player rather than pausing it.
                activity.releaseAudioFocus();
                activity.videoPlayer.getPlayer().stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                if (activity.videoPlayer.getPlayer().isPlaying()) {
                    activity.pauseIv.setImageResource(R.drawable.lb_play_an);
                    activity.videoPlayer.getPlayer().pause();
                    pausedByFocusLoss = true;
                }
                break;
            // Ducking is ignored, so playback carries on unchanged.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            default:
                Logger.debug("Unknown audio focus change code");
        }
    }
}
