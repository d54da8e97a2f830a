/*
 * Clears the video container of each RecyclerView row as it leaves the window, so a recycled row
 * no longer holds the previous video view. Attaching does nothing.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

class VideoViewDetachListener implements RecyclerView.OnChildAttachStateChangeListener {

    private final ShotDetailActivity activity;

    VideoViewDetachListener(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.shot_vp_video_layout);
        // Rows without shot_vp_video_layout are ignored.
        if (ObjectUtils.isNotEmpty(frameLayout))
            frameLayout.removeAllViews();
    }
}
