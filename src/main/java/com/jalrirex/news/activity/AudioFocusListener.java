/*
 * Listens for audio focus changes on behalf of TxtImgRefreshCopyActivity. A permanent loss is the
 * only change that acts on the activity; every other code is only logged.
 */
package com.jalrirex.news.activity;

import android.media.AudioManager;

import core.util.base.Logger;

/**
 * 内容页 音频焦点变化监听
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
  final TxtImgRefreshCopyActivity activity;

  AudioFocusListener(TxtImgRefreshCopyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    switch (focusChange) {
      case AudioManager.AUDIOFOCUS_GAIN:
        Logger.debug("AudioFocus: received AUDIOFOCUS_GAIN");
        break;
      case AudioManager.AUDIOFOCUS_LOSS:
        Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS");
        // On permanent loss the focus request is given up first, then audioFocusGranted is cleared
        // so the activity's flag matches.
        activity.abandonAudioFocus();
        activity.audioFocusGranted = false;
        break;
      // Transient losses, with or without ducking, leave playback and the flag unchanged.
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        Logger.debug("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
        break;
      default:
        Logger.debug("Unknown audio focus change code");
    }
  }
}
