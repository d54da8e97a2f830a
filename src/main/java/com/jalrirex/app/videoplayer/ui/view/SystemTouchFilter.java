/*
 * Touch filter for CustomSystemVideoView that swallows seek bar touches while the player is
 * neither playing, paused nor switching definition.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.videoplayer.R;

class SystemTouchFilter implements View.OnTouchListener {

    final CustomSystemVideoView owner;

    SystemTouchFilter(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the seek bar cannot be dragged; other views get
        // false.
        return v.getId() == R.id.controller_seek_bar && !owner.isPlaying() && !owner.paused && !owner.switchingDefinition;
    }

}
