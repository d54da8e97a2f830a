/*
 * Stops voice playback in MyCommentView whenever the app loses audio focus. Permanent loss,
 * transient loss and duckable loss are all handled the same way: focus is given up, playback stops
 * and the voice icon animation is reset.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener{
    final MyCommentView view;
    AudioFocusListener(MyCommentView view){
        this.view=view;
    }
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus gains match no case here, so playback is never resumed by this listener.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                view.abandonAudioFocus();
                view.stopPlayback();
                view.resetAnimation(view.voiceImage);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                view.abandonAudioFocus();
                view.stopPlayback();
                view.resetAnimation(view.voiceImage);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                view.abandonAudioFocus();
                view.stopPlayback();
                view.resetAnimation(view.voiceImage);
                break;
        }
    }
}
