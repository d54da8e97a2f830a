/*
 * Runs when a FileItem image deletion is confirmed. It removes the current image from the
 * activity's list, refreshes the "index/total" title and the pager, and closes the browser once
 * the shared SelectedFiles list is empty.
 */
package com.jalrirex.shot.readilyshoot.img;

import android.content.DialogInterface;

import com.jalrirex.shot.readilyshoot.img.storage.SelectedFiles;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickListener;
    ConfirmDeleteListener(DeleteClickListener ls){
        clickListener = ls;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the browser was opened with "extra_images", this list is SelectedFiles.files
        // itself, so the removal also shrinks the shared selection.
        clickListener.activity.images.remove(clickListener.activity.currentIndex);
        clickListener.activity.titleText.setText((clickListener.activity.currentIndex+1)+"/"
                + SelectedFiles.files.size());
        clickListener.activity.adapter.notifyDataSetChanged();
        // Closing on an empty list leaves no page to show.
        if (SelectedFiles.files != null && SelectedFiles.files.size() == 0){
            clickListener.activity.finish();
        }
    }
}
