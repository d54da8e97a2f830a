/*
 * Applies audio focus changes to a CustomSystemVideoView. A permanent loss gives up focus, pauses
 * and sets the paused flag. A transient loss only pauses the player. Regained focus resumes
 * playback unless the video has completed or the paused flag is set.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.media.AudioManager;

import com.jalrirex.app.videoplayer.R;

class SystemAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final CustomSystemVideoView owner;

    SystemAudioFocusListener(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:

                if (owner.isCompleted()) {
                    owner.showCompletion();
                } else if (owner.paused) {
                    owner.pausePlayback();
                } else {
                    // This branch is reached after a transient loss, which leaves paused false.
                    // Message 990 is removed before it is sent, so only one progress refresh loop
                    // runs.
                    owner.resume();
                    owner.messageHandler.removeMessages(990);
                    owner.messageHandler.sendEmptyMessage(990);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // 失去audio焦点，释放焦点，暂停播放
                owner.abandonAudioFocus();
                owner.videoView.pause();
                owner.paused = true;
                owner.playPauseButton.setImageResource(R.drawable.video_player_icon_video_play);
                owner.pendingPlay = true;
                owner.showControllers();
                // Removing message 991 cancels a pending hide, so the controllers stay visible
                // while paused.
                owner.messageHandler.removeMessages(991);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //短暂失去焦点
                owner.videoView.pause();
                owner.playPauseButton.setImageResource(R.drawable.video_player_icon_video_play);
                owner.pendingPlay = true;
                owner.showControllers();
                // Unlike a full loss, focus is kept and paused stays false, so a later gain
                // resumes playback.
                owner.messageHandler.removeMessages(991);
        }
    }

}
