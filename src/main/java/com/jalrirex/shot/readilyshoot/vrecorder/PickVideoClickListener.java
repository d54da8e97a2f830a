/*
 * Opens the local video folder picker from the recorder screen.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.Intent;
import android.view.View;

/**
 * 选择本地视频（结果在 onActivityResult 的 82 中处理）
 */
class PickVideoClickListener implements View.OnClickListener {
    final MediaRecorderActivity activity;

    PickVideoClickListener(MediaRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 82 must match the check in the activity's onActivityResult, or the pick is
        // never handled.
        activity.startActivityForResult(new Intent(activity, VideoFolderSelectActivity.class), 82);
    }
}
