/*
 * Handles taps in the media chooser popup: it closes the popup, then branches on the tapped
 * button's id to pick a video, pick images, record a video or take photos. The record and camera
 * branches start activities for a result and pass along the selected image paths and the current
 * media path. Their results return to the activity under request codes 81 and 85.
 */
package com.jalrirex.qa.act.add;

import android.content.Intent;
import android.view.View;

import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.img.camera.CameraActivity;
import com.jalrirex.shot.readilyshoot.vrecorder.MediaRecorderActivity11;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

class MediaPickClickListener implements View.OnClickListener {
    final AddQaActivity activity;

    MediaPickClickListener(AddQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomPopup.dismiss();
        int id = view.getId();
        if (id == R.id.btn_chose_video) {
            activity.pickVideo();
        } else if (id == R.id.btn_pick_photo) {
            activity.pickImages();
        } else if (id == R.id.btn_take_video) {
            int count = 0;
            if (activity.selectedImages != null) {
                count = activity.selectedImages.size();
            }
            // A non-empty mediaPath counts as one item.
            count = ObjectUtils.isNotEmpty(AddQaActivity.mediaPath) ? count + 1 : count;
            // Example: 8 images plus a stored media path make 9, so recording is refused with a
            // toast; 8 images without one make 8, and recording starts.
            if (count >= 9) {
                ToastUtil.show(activity.context, "图片和视频一共最多9个");
                return;
            }
            Intent videoIntent = new Intent(activity.context, MediaRecorderActivity11.class);
            videoIntent.putExtra("limittime", 60000L);
            videoIntent.putStringArrayListExtra("imgs", activity.selectedImages);
            // The path extra is sent only when a media path exists, so the receiving screen finds
            // it absent rather than empty.
            if (ObjectUtils.isNotEmpty(AddQaActivity.mediaPath)) {
                videoIntent.putExtra("path", AddQaActivity.mediaPath);
            }
            videoIntent.putExtra("type", 1);
            videoIntent.putExtra("from_edit", true);
            activity.startActivityForResult(videoIntent, 81);
        } else if (id == R.id.btn_take_photo) {
            Intent intent = new Intent(activity.context, CameraActivity.class);
            intent.putStringArrayListExtra("imgs", activity.selectedImages);
            if (ObjectUtils.isNotEmpty(AddQaActivity.mediaPath)) {
                intent.putExtra("path", AddQaActivity.mediaPath);
            }
            intent.putExtra("from_edit", true);
            activity.startActivityForResult(intent, 85);
        }
    }
}
