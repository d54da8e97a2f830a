/*
 * Reacts to Android audio-focus changes on behalf of AudioPlayService by pausing, resuming and
 * refreshing its notification. On a transient or permanent loss while playing, it pauses through
 * pausePlaybackOnFocusLoss, switches the notification button to the play icon and clears playing.
 * A permanent loss also gives up focus first. On a gain it restarts the player, asks for focus
 * again, shows the pause icon and broadcasts stateIntent with data 1000. A duck request is only
 * logged, so playback keeps going unchanged.
 */
package com.jalrirex.app.audioplayer.service;

import android.media.AudioManager;

import com.jalrirex.app.audioplayer.R;

import core.util.base.Logger;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioPlayService service;

    AudioFocusListener(AudioPlayService audioPlayService) {
        service = audioPlayService;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch(focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                // The playing check keeps a repeated loss event from pausing and redrawing the
                // notification again when nothing is playing.
                if(service.playing){
                    service.pausePlaybackOnFocusLoss(true);

                    service.showNotification(service.appName, 987654320, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_play_in_notification, service.title, service.configName);
                    service.playing = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS");
                service.abandonAudioFocus();
                if(service.playing){
                    service.pausePlaybackOnFocusLoss(true);
                    Logger.debug("isLoseAudioFocus : true");

                    service.showNotification(service.appName, 987654320, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_play_in_notification, service.title, service.configName);
                    service.playing = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // A null player or a set paused flag skips the restart, so only playback that was
                // not flagged as paused resumes here.
                if(service.mediaPlayer!=null && !service.paused){
                    service.mediaPlayer.start();
                    service.requestAudioFocus();

                    service.playing = true;

                    service.showNotification(service.appName, 987654320, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_pause_in_notification, service.title, service.configName);
                    // The current URL is sent along with the code, so receivers can tell which
                    // stream the state belongs to.
                    service.stateIntent.putExtra("url", service.currentUrl);
                    service.stateIntent.putExtra("data", 1000);
                    service.sendBroadcast(service.stateIntent);
                }
                Logger.debug("AudioFocus: received AUDIOFOCUS_GAIN");
                break;
            default:
                Logger.debug("Unknown audio focus change code");
        }
    }
}
