/*
 * Shows chunked upload events on the activity. Start shows a loading dialog, progress redraws the
 * picture grid, success closes the loader and calls the activity's finishCallback, and an error
 * shows its message and closes the loader.
 */
package com.jalrirex.tipster.act.add;

import core.util.base.ObjectUtils;
import core.util.base.Logger;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.upload.ChunkedUploader;
import com.jalrirex.app.common.videorecode.model.FileItem;

/**
 * 附件上传监听器
 * 处理文件上传进度和结果
 */
class JnUploadListener implements ChunkedUploader.UploadCallback {

    final JnAddTipsterActivity activity;

    JnUploadListener(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(FileItem item, float progress) {
        Logger.debug("progress : " + progress);
        // Every callback returns early once the activity is finishing, so no view is touched while
        // it is closing.
        if (activity.isFinishing()) return;
        // The progress value is only logged; the whole adapter is redrawn.
        if (ObjectUtils.isNotEmpty(activity.pictureAdapter)) {
            activity.pictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        Logger.debug("onStart");
        if (activity.isFinishing()) return;
        activity.showLoading("附件上传中..");
    }

    @Override
    public void onSuccess() {
        Logger.debug("onSuccess");
        if (activity.isFinishing()) return;
        activity.dismissLoading();
        activity.finishCallback.onFinish();
    }

    @Override
    public void onError(String msg) {
        Logger.debug("onError");
        // An error does not call finishCallback.
        if (activity.isFinishing()) return;
        ToastUtil.show(activity.context, msg);
        activity.dismissLoading();
    }
}
