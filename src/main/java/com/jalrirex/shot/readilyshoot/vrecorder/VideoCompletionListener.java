/*
 * Status callbacks for the player's video view: when playback completes, the view is stopped and
 * the activity closed; the other events do nothing.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.media.MediaPlayer;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

class VideoCompletionListener implements CustomVideoView.StatusListener{
	 final VideoPlayerActivity activity;
	VideoCompletionListener(VideoPlayerActivity activity){
	  	  this.activity=activity;
	    }
	@Override
	public void onCompletion(MediaPlayer arg0) {
		activity.videoView.stopPlayback();
		activity.finish();
		
	}
	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		// Errors and info events are neither acted on nor marked handled, since both return false.
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
		
	}
}
