package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.DialogInterface;

import com.jalrirex.shot.R;

import core.util.base.ToastUtils;

/**
 * Cancelling the conversion dialog counts as a failed GIF import: it cancels the task, so its end
 * shows no second toast, shows the failure toast and closes the activity.
 */
class GifImportCancelListener implements DialogInterface.OnCancelListener {
    final GifConvertTask task;

    GifImportCancelListener(GifConvertTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
        ToastUtils.show(task.activity, R.string.record_camera_import_gif_faild);
        task.activity.finish();
    }
}
