/*
 * Runs on the UI thread after compression. It closes the cancelable dialog and swaps in the
 * compressed video when a path came back. It then starts uploading the whole file list from the
 * beginning.
 */
package com.jalrirex.shot.readilyshoot;

import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import com.jalrirex.app.common.util.SystemUtils;

import core.util.base.ObjectUtils;

class CompressCompleteTask implements Runnable {
    final CompressCallback runner;
    final OnlyCompressOverBean bean;

    CompressCompleteTask(CompressCallback runner, OnlyCompressOverBean bean) {
        this.runner = runner;
        this.bean = bean;
    }

    @Override
    public void run() {
        this.runner.activity.dismissCancelableProgressDialog();
        // When the result or its path is empty, fileItem keeps the original file, which is then
        // uploaded as is.
        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getVideoPath())) {
            SystemUtils.scanMediaFile(bean.getVideoPath(), runner.activity.activityContext);
            runner.fileItem.setImagePath(bean.getVideoPath());
            // Size 0 and a null md5 clear values so they no longer describe the replaced file.
            runner.fileItem.setFilesize(0L);
            runner.fileItem.setMd5(null);
        }
        // Called on both branches, so the upload goes ahead even when compression produced no
        // output.
        runner.activity.uploadFiles(runner.fileList, 0, 0);
    }
}
