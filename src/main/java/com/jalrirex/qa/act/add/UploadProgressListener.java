/*
 * Relays ChunkedUploader events to the screen: start shows a loader, progress redraws the grid,
 * errors toast the message and close the loader, and success closes the loader and runs
 * successCallback. Each event is ignored once the activity is finishing.
 */
package com.jalrirex.qa.act.add;

import com.jalrirex.app.common.upload.ChunkedUploader;
import com.jalrirex.app.common.videorecode.model.FileItem;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 上传进度监听
 */
class UploadProgressListener implements ChunkedUploader.UploadCallback {

    final AddQaActivity activity;

    UploadProgressListener(AddQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(FileItem item, float progress) {
        Logger.debug("progress : " + progress);
        if (activity.isFinishing()) {
            return;
        }
        if (ObjectUtils.isNotEmpty(activity.picAdapter)) {
            // The whole grid is redrawn; the item and the progress value are only logged.
            activity.picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String s) {
        Logger.debug("onError");
        if (activity.isFinishing()) {
            return;
        }
        ToastUtil.show(activity.context, s);
        activity.dismissLoading();
    }

    @Override
    public void onStart() {
        Logger.debug("onStart");
        if (activity.isFinishing()) {
            return;
        }
        activity.showLoading("附件上传中..");
    }

    @Override
    public void onSuccess() {
        Logger.debug("onSuccess");
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissLoading();
        // Continues with the callback that initData installed.
        activity.successCallback.onSuccess();
    }

}
