/*
 * Handles system audio focus changes for a CustomVideoView by reading and writing its fields
 * directly. On gain it shows replay, stays paused or resumes. On loss it pauses and sets
 * suspended. The view's paused flag decides which branch a later gain takes.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.media.AudioManager;

import com.jalrirex.app.videoplayer.R;

/**
 * 焦点监测
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final CustomVideoView videoView;

    AudioFocusListener(CustomVideoView mainVideoView) {
        this.videoView = mainVideoView;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // 全面音频焦点
                if (videoView.isCompleted()) {
                    // A finished video is not resumed when focus returns; the replay state is
                    // shown instead.
                    videoView.stopAndShowReplay();
                } else {
                    if (videoView.paused) {   //全面焦点之前暂停时，不会执行播放，需要手动点击播放
                        videoView.pausePlayback();
                    } else {
                        videoView.resumePlayback();
                        // Dropping any queued 990 before sending a new one keeps a single progress
                        // chain, since VideoPlayerHandler reposts 990 every 200 ms while playing.
                        videoView.videoHandler.removeMessages(990);
                        videoView.videoHandler.sendEmptyMessage(990);
                    }
                }

                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // 失去音频焦点一段时间
                videoView.abandonAudioFocus();
                videoView.videoView.pause();
                // Setting paused here, unlike the transient case below, sends a later gain to
                // pausePlayback instead of resuming.
                videoView.paused = true;
                videoView.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_play);
                videoView.suspended = true;
                videoView.showController();
                // VideoPlayerHandler hides the controls on 991, so clearing pending 991 keeps the
                // controller that was just shown on screen.
                videoView.videoHandler.removeMessages(991);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 暂时失去音频焦点
                videoView.videoView.pause();
                videoView.playPauseButtonImage.setImageResource(R.drawable.video_player_icon_video_play);
                // paused is left as it was, so if playback was running before, a later gain goes
                // to resumePlayback.
                videoView.suspended = true;
                videoView.showController();
                videoView.videoHandler.removeMessages(991);
                break;

            // Nothing is done here, so playback goes on at its current volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // 暂时失去音频焦点，但是可以继续播放，不过要在降低音量
                break;
        }
    }
}
