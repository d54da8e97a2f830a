/*
 * Runs when the video-import progress dialog is cancelled. It shows the import-failed toast and
 * closes the activity held by the MeipaiVideoTask.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.DialogInterface;

import com.jalrirex.shot.R;

import core.util.base.ToastUtils;

/**
 * 取消导入视频：提示导入失败并关闭页面
 */
class MeipaiImportCancelListener implements DialogInterface.OnCancelListener {
    final MeipaiVideoTask task;

    MeipaiImportCancelListener(MeipaiVideoTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ToastUtils.show(task.activity, R.string.record_camera_import_video_faild);
        task.activity.finish();
    }
}
