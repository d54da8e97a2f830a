/*
 * The same exit handling for MediaRecorderActivity: delete the recorded media if it exists, then
 * finish the activity whichever button was pressed.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.DialogInterface;

/**
 * 放弃录制：删除已录内容并退出
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    final MediaRecorderActivity activity;

    ExitDialogListener(MediaRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.mediaObject != null) {
            activity.mediaObject.delete();
        }
        activity.finish();
    }
}
