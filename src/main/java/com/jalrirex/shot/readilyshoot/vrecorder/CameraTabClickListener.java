/*
 * Switches from the recorder screen to the photo screen. It passes along the selected image paths
 * and the topic, deletes whatever was recorded so far, then closes the recorder.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.Intent;
import android.view.View;

import com.jalrirex.shot.readilyshoot.img.camera.CameraActivity;

/**
 * "拍照"页签：改用拍照页，带上已选图片和话题
 */
class CameraTabClickListener implements View.OnClickListener {
    final MediaRecorderActivity activity;

    CameraTabClickListener(MediaRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("imgs", activity.imagePaths);
        intent.putExtra("typeBean", activity.typeBean);
        activity.startActivity(intent);
        // The recording is deleted before finish because the new screen takes over and does not
        // carry it.
        if (activity.mediaObject != null) {
            activity.mediaObject.delete();
        }
        activity.finish();
    }
}
