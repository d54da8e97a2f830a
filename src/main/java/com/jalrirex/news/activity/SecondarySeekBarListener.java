/*
 * Seeks the audio from the header's seek bar in the same way as the main player's listener,
 * broadcasting the released position to the audio play service, but it shows and hides the
 * header's loading bar instead.
 */
package com.jalrirex.news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.jalrirex.app.audioplayer.service.AudioPlayService;

/**
 * header音频播放进度监听
 */
class SecondarySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final TxtImgRefreshCopyActivity activity;

	SecondarySeekBarListener(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (activity.audioLoadingBarInHeader.getVisibility() == View.VISIBLE) {
			activity.audioLoadingBarInHeader.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// flingDisabled is shared with the main seek bar's listener, and releasing either bar
		// clears it.
		activity.flingDisabled = true;
		activity.audioLoadingBarInHeader.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.flingDisabled = false;
		Intent intent = new Intent();
		intent.setAction(AudioPlayService.AUDIO_PLAY_ONE_ACTION);
		intent.putExtra("pos", seekBar.getProgress());
		activity.sendBroadcast(intent);
		// Unlike the main listener, this always hides the header loading bar after release,
		// whatever the play button state.
		activity.audioLoadingBarInHeader.setVisibility(View.GONE);
	}
}
