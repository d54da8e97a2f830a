/*
 * After a Vitamio seek finishes, calls adjustBufferSize on the owner and logs the new position
 * both as raw milliseconds and as formatted by the owner's formatTime.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.util.Log;

import io.vov.vitamio.MediaPlayer;

class VitamioSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final CustomVitamioVideoView owner;

    VitamioSeekCompleteListener(CustomVitamioVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

        owner.adjustBufferSize();
        Log.e("CustomVideo Tag", ""+mp.getCurrentPosition());
        Log.e("CustomVideo Tag", owner.formatTime(mp.getCurrentPosition()));
        Log.e("CustomVideo Tag", "onSeekComplete");
    }

}
