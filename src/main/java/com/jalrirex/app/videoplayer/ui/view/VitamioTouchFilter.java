/*
 * Touch filter for CustomVitamioVideoView that swallows seek bar touches while the player is
 * neither playing, paused nor changing definition.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.videoplayer.R;

class VitamioTouchFilter implements View.OnTouchListener {

    final CustomVitamioVideoView controller;

    VitamioTouchFilter(CustomVitamioVideoView controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the seek bar ignores the touch; other views get
        // false.
        return v.getId() == R.id.controller_seek_bar && !controller.isPlaying() && !controller.isPlayerPause && !controller.isChangeDefinition;
    }

}
