package com.jalrirex.qrcode.ui.act;

import android.media.MediaPlayer;

/**
 * When the beep has finished playing, rewind to queue up another one.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener{
    final CaptureActivity activity;

    BeepCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Rewinding lets the next start() replay the beep without preparing the player again.
        mediaPlayer.seekTo(0);
    }
}
