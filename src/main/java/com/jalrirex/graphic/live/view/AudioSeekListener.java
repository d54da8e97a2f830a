/*
 * Turns drags on the audio player's seek bar into a seek request. Touching the bar shows the
 * player's loading layout. On release, the progress is broadcast with the play-one action under
 * the extra "pos", and the layout is hidden.
 */
package com.jalrirex.graphic.live.view;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.jalrirex.app.audioplayer.service.AudioPlayService;

class AudioSeekListener implements SeekBar.OnSeekBarChangeListener {
  final GraphicAudioPlayerView player;

  AudioSeekListener(GraphicAudioPlayerView graphicAudioPlayerView) {
    player = graphicAudioPlayerView;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    // This fires for both user and programmatic changes, so any progress update clears the loading
    // layout that was shown at touch start.
    if (player.loadingLayout.getVisibility() == View.VISIBLE) {
      player.loadingLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    player.loadingLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    Intent intent = new Intent();
    intent.setAction(AudioPlayService.AUDIO_PLAY_ONE_ACTION);
    intent.putExtra("pos", seekBar.getProgress());
    player.context.sendBroadcast(intent);
    player.loadingLayout.setVisibility(View.GONE);
  }
}
