/*
 * Handles the cancel button of the permission dialog: it only dismisses the dialog and never
 * touches the activity it holds.
 */
package com.jalrirex.images.activity;

import android.content.DialogInterface;

/**
 * 权限dialog，取消点击
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final PicsWatchGalleryActivity activity;

    DialogDismissListener(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
