/*
 * Click handler for the avatar source popup of AddVestActivity, choosing an action by the clicked
 * view's id.
 */
package com.jalrirex.app.user.ui.act;

import android.view.View;

import com.jalrirex.app.user.R;

class AddVestPickClickListener implements View.OnClickListener {

    final AddVestActivity activity;

    AddVestPickClickListener(AddVestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.local_img_btn) {
            activity.pickImageWithPermission();
        }
        else if (vId == R.id.photo_btn) {
            // Only the camera branch dismisses the popup before asking for permission; the gallery
            // branch leaves it open, and any other id does nothing.
            activity.avatarPopup.dismiss();
            activity.takePhotoWithPermission();
        }
    }

}
