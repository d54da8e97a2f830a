package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.DialogInterface;

import com.jalrirex.shot.R;

import core.util.base.ToastUtils;

/**
 * Cancelling the conversion dialog counts as a failed GIF import: it shows the failure toast and
 * closes the activity.
 */
class GifImportCancelListener implements DialogInterface.OnCancelListener {
    final GifConvertTask task;

    GifImportCancelListener(GifConvertTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ToastUtils.show(task.activity, R.string.record_camera_import_gif_faild);
        task.activity.finish();
    }
}
