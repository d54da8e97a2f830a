/*
 * Applies audio focus changes to a CustomVitamioVideoView. A permanent loss releases focus, pauses
 * and sets isPlayerPause. A transient loss only pauses the player. Regained focus resumes playback
 * unless playback has ended or isPlayerPause is set.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.media.AudioManager;

import com.jalrirex.app.videoplayer.R;

class VitamioAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final CustomVitamioVideoView owner;

    VitamioAudioFocusListener(CustomVitamioVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:

                if (owner.isPlaybackEnded())
                    owner.onPlaybackEnded();
                else if (owner.isPlayerPause) {
                    owner.pausePlayback();
                } else {
                    // This branch is reached after a transient loss, which leaves isPlayerPause
                    // false. Message 990 is removed before it is sent, so a single progress loop
                    // runs.
                    owner.resumePlayback();
                    owner.messageHandler.removeMessages(990);
                    owner.messageHandler.sendEmptyMessage(990);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // 失去audio焦点，释放焦点，暂停播放
                owner.releaseAudioFocus();
                owner.videoView.pause();
                owner.isPlayerPause = true;
                owner.playPauseBtn.setImageResource(R.drawable.video_player_icon_video_play);
                owner.isResuming = true;
                owner.showControllerTimed();
                // Removing message 991 cancels a pending hide, so the controls stay on screen
                // while paused.
                owner.messageHandler.removeMessages(991);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //短暂失去焦点
                owner.videoView.pause();
                owner.playPauseBtn.setImageResource(R.drawable.video_player_icon_video_play);
                owner.isResuming = true;
                owner.showControllerTimed();
                // Focus is kept and isPlayerPause stays false here, so a later gain takes the
                // resume branch.
                owner.messageHandler.removeMessages(991);
        }
    }

}
