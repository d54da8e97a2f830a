/*
 * Seeks audio playback when the user lets go of the seek bar; progress changes and touch start do
 * nothing.
 */
package com.jalrirex.audio.ui.act;

import android.content.Intent;
import android.widget.SeekBar;

import com.jalrirex.app.audioplayer.service.AudioPlayService;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AudioActivity activity;

    SeekBarListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's progress is broadcast as the "pos" extra with the play-one action. The seek is
        // therefore sent once on release, not on every drag step.
        Intent service = new Intent();
        service.setAction(AudioPlayService.AUDIO_PLAY_ONE_ACTION);
        service.putExtra("pos", seekBar.getProgress());
        activity.sendBroadcast(service);
    }
}
