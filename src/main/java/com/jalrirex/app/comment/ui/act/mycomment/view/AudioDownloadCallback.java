/*
 * Plays a voice comment once its audio download succeeds. It takes audio focus, starts the voice
 * icon animation, releases any earlier MediaPlayer, then starts a new one. It wires error and
 * completion listeners that undo the animation, the playback and the focus.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.media.MediaPlayer;

import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.ImageUtil;

import java.io.File;
import java.io.IOException;

class AudioDownloadCallback implements ImageUtil.DownloadCallback {
    final MyCommentView view;

    AudioDownloadCallback(MyCommentView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(File file) {
        view.requestAudioFocus();
        if (file.exists()) {
            view.startAnimation(view.voiceImage);
            try {
                // Stopping first releases a player still running from an earlier tap before the
                // field is overwritten.
                view.stopPlayback();
                view.mediaPlayer = new MediaPlayer();
                view.mediaPlayer.setDataSource(AppConstants.recordDir + "user_comment.amr");
                view.mediaPlayer.prepare();
                view.mediaPlayer.start();
                view.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
                view.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            } catch (IOException e) {
                view.resetAnimation(view.voiceImage);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
