/*
 * Removes a tapped attachment from the activity's fileItems and then calls refreshPictures. A file
 * type 2 entry clears videoPath; any other entry also drops the matching selectedPaths entry, one
 * index lower when a videoPath is set.
 */
package com.jalrirex.tipster.act.add;

import android.view.View;

import com.jalrirex.app.common.videorecode.model.FileItem;

import core.util.base.ObjectUtils;

/**
 * item remove click
 */
class ItemRemoveListener implements SelectedPictureAdapter.OnPictureClickListener {

    final JnAddTipsterActivity activity;

    ItemRemoveListener(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

        FileItem item = activity.fileItems.get(position);
        if (item.getFiletype() == 2) {
            activity.videoPath = "";
        } else {
            // With a video set, position 2 removes selectedPaths index 1; without one, position 2
            // removes index 2.
            if (ObjectUtils.isNotEmpty(activity.videoPath)) {
                activity.selectedPaths.remove(position - 1);
            } else {
                activity.selectedPaths.remove(position);
            }
        }
        activity.fileItems.remove(position);
        activity.refreshPictures();
    }
}
