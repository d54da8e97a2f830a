/*
 * Handles taps in the avatar chooser of UserInfoActivity. It closes any open alert dialog, then
 * the gallery or camera button closes the avatar popup and starts the matching permission request.
 */
package com.jalrirex.app.user.ui.act;

import android.app.AlertDialog;
import android.view.View;

import com.jalrirex.app.user.R;

class AvatarPickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    AvatarPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = this.activity.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Any other view id leaves the avatar popup open; only the alert dialog is closed.
        int id = v.getId();
        if (id == R.id.local_img_btn) {
            this.activity.avatarPopup.dismiss();
            this.activity.requestStoragePermission();
        } else if (id == R.id.photo_btn) {
            this.activity.avatarPopup.dismiss();
            this.activity.requestCameraPermission();
        }
    }
}
