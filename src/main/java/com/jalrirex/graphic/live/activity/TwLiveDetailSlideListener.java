/*
 * Switches slides when an item in the relation dialog is picked: it plays the chosen slide,
 * records its index, schedules TwLiveDetailSlideRunnable after 500 ms when that slide has a URL,
 * then closes the dialog.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.jalrirex.graphic.live.dialog.RelationDialog;

import core.util.base.ObjectUtils;

/**
 * Item click listener for relation dialog.
 */
class TwLiveDetailSlideListener implements RelationDialog.OnItemClickListener {

    final TwLiveDetailActivity activity;

    TwLiveDetailSlideListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Picking the slide already selected does nothing, and the dialog stays open.
        if (position != activity.selectedSlideIndex) {
            activity.playSlide(position);
            activity.selectedSlideIndex = position;
            if (ObjectUtils.isNotEmpty(activity.liveInfo.getSlides().get(position).getUrl())) {
                activity.videoView.postDelayed(new TwLiveDetailSlideRunnable(this), 500L);
            }
            activity.relationDialog.dismiss();
        }
    }
}
