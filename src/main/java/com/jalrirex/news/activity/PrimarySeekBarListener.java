/*
 * Seeks the main audio player from its seek bar. Starting a drag disables flinging and shows the
 * loading layout. Releasing re-enables flinging and broadcasts the chosen position to the audio
 * play service. The next progress change hides the loading layout again.
 */
package com.jalrirex.news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.jalrirex.app.audioplayer.service.AudioPlayService;

/**
 * 主播放器进度监听
 */
class PrimarySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final TxtImgRefreshCopyActivity activity;

	PrimarySeekBarListener(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Ignores fromUser, so any progress change, from a drag or from playback, hides a visible
		// loading layout.
		if (activity.audioLoadingLayout.getVisibility() == View.VISIBLE) {
			activity.audioLoadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// flingDisabled stays true for the whole drag and is cleared in onStopTrackingTouch; the
		// header seek bar's listener sets the same field.
		activity.flingDisabled = true;
		activity.audioLoadingLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 进度条停止滑动，跳转播放
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.flingDisabled = false;
		Intent intent = new Intent();
		intent.setAction(AudioPlayService.AUDIO_PLAY_ONE_ACTION);
		// The position is sent as the "pos" extra of an AUDIO_PLAY_ONE_ACTION broadcast, in the
		// seek bar's own progress units.
		intent.putExtra("pos", seekBar.getProgress());
		activity.sendBroadcast(intent);
		// Only a playing player sends the progress that hides the loading view again.
		activity.audioLoadingLayout.setVisibility(activity.audioPlayBtnImg.getDrawable().getLevel() == 1 ? View.VISIBLE : View.GONE);
	}
}
