/*
 * Result callback for EditAct. A success removes the reported file from imagePaths when that list
 * has entries, and a failure reopens the photo source dialog.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.readilyshoot.b.ResultCallback;

import core.util.base.ObjectUtils;

class DraftListener implements ResultCallback {
    final EditAct activity;

    DraftListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String file) {
        if (ObjectUtils.isNotEmpty(activity.imagePaths)) {
            activity.imagePaths.remove(file);
        }
    }

    @Override
    public void onFailure() {
        activity.showPhotoSourceDialog();
    }
}
