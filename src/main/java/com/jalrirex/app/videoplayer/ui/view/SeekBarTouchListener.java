/*
 * Returning true consumes the touch, so the seek bar never sees it. For example, while paused the
 * result is false and dragging works. Touches on any other view id are never consumed.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.videoplayer.R;

/**
 * 未播放、未暂停且未切换清晰度时拦截进度条触摸
 */
class SeekBarTouchListener implements View.OnTouchListener {
    final CustomVideoView videoView;

    SeekBarTouchListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return v.getId() == R.id.controller_seek_bar && !videoView.isPlaying() && !videoView.paused && !videoView.switchingDefinition;
    }
}
