/*
 * Reacts to system audio focus changes by driving the owning service's shared playback state. It
 * reads service.player and service.paused, writes service.playing, and calls back into the service
 * to resume, pause, redraw the notification and broadcast state. On a gain it restarts only a
 * player the user has not paused. On a permanent loss it abandons focus before pausing; on a
 * transient loss it pauses but keeps its focus request, so a later gain can still arrive. Ducking
 * is only logged, so the volume is left unchanged.
 */
package com.jalrirex.app.audioplayer.service;

import android.media.AudioManager;

import com.jalrirex.app.audioplayer.R;

import core.util.base.Logger;

class AudioFocusListener2 implements AudioManager.OnAudioFocusChangeListener {

    final AudioPlayServiceVitamio service;

    AudioFocusListener2(AudioPlayServiceVitamio service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                //恢复播放
                if (service.player != null) {
                    //当在播放中才进行下面流程，在暂停/停止时是不需要的
                    if (!service.paused) {
                        service.player.start();
                        // Focus is requested again after restarting. Then the playing flag is set
                        // and the notification is redrawn with the pause icon, so the on-screen
                        // control matches a running player.
                        service.requestAudioFocus();
                        service.playing = true;
                        service.showNotification(service.appName, 987654320, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_pause_in_notification, service.title, service.configName);
                        service.stateIntent.putExtra("url", service.url);
                        service.stateIntent.putExtra("data", 1000);
                        // The state intent carries the same url and data value 1000 that the
                        // prepared listener sends, so receivers see a resume the same way as a
                        // fresh start.
                        service.sendBroadcast(service.stateIntent);
                    }
                }
                Logger.debug("AudioFocus: received AUDIOFOCUS_GAIN");
                break;
            case AudioManager.AUDIOFOCUS_LOSS://失去控制，不会连续播放了
                Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS");
                //abandonFocus
                service.abandonAudioFocus();
                // Only a player flagged as playing is paused and switched to the play icon. If
                // nothing was playing, focus has still been abandoned above.
                if (service.playing) {
                    service.pauseForFocus(true);
                    Logger.debug("isLoseAudioFocus : true");
                    service.showNotification(service.appName, 987654320, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_play_in_notification, service.title, service.configName);
                    service.playing = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://暂时失去,此时需降低音量
                Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时失去控制
                Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                if (service.playing) {
                    service.pauseForFocus(true);
                    service.showNotification(service.appName, 987654320, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_play_in_notification, service.title, service.configName);
                    service.playing = false;
                }
                break;
            default:
                Logger.debug("Unknown audio focus change code");
        }
    }
}
