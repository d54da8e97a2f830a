/*
 * Click handler for EditAct's media source popup. The popup is dismissed first. The clicked id
 * then picks video or photo selection, or a permission check before recording video or taking a
 * photo; any other id only closes the popup.
 */
package com.jalrirex.shot.readilyshoot;

import android.view.View;

import com.jalrirex.shot.R;

/**
 * EditAct 媒体选择菜单点击监听
 */
class MediaPickClickListener implements View.OnClickListener {
    private final EditAct activity;

    MediaPickClickListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoSourcePopup.dismiss();
        int id = v.getId();
        if (id == R.id.btn_chose_video) {
            activity.openMediaPicker(true);
        } else if (id == R.id.btn_pick_photo) {
            activity.openMediaPicker(false);
        } else if (id == R.id.btn_take_video) {
            activity.checkRecordPermission();
        } else if (id == R.id.btn_take_photo) {
            activity.checkCameraPermission();
        }
    }
}
