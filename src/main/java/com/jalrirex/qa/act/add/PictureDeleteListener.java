/*
 * Deletes a tapped media tile from the activity's file list and from its source, then refreshes
 * the picture list. A video tile clears the shared media path. An image tile removes its path from
 * selectedImages, one index lower when a media path is set, so with a video present, tapping tile
 * 2 removes image 1.
 */
package com.jalrirex.qa.act.add;

import android.view.View;

import core.util.base.ObjectUtils;

class PictureDeleteListener implements PictureAdapter.OnPictureActionListener {
    final AddQaActivity activity;

    PictureDeleteListener(AddQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureAction(View view, int position) {
        if (activity.fileItems.get(position).getFiletype() == 2) {
            AddQaActivity.mediaPath = "";
        } else {
            if (ObjectUtils.isNotEmpty(AddQaActivity.mediaPath)) {
                activity.selectedImages.remove(position - 1);
            } else {
                activity.selectedImages.remove(position);
            }
        }
        activity.fileItems.remove(position);
        activity.refreshPicList();
    }
}
