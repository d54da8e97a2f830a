/*
 * Reports chunked upload progress for EditAct. A progress dialog opens on start, each progress
 * tick refreshes the media adapter, and success or error closes the dialog. Every handler logs
 * first and then returns early once the activity is finishing, so no dialog or toast reaches a
 * closing activity.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.common.upload.ChunkedUploader;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

class UploadProgressListener implements ChunkedUploader.UploadCallback {
    final EditAct activity;

    UploadProgressListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Logger.debug("onStart");
        if (activity.isFinishing()) {
            return;
        }
        activity.showProgressDialog("附件上传中..");
    }

    @Override
    public void onError(String error) {
        Logger.debug("onError");
        if (activity.isFinishing()) {
            return;
        }
        ToastUtil.show(activity.activityContext, error);
        activity.dismissProgressDialog();
    }

    @Override
    public void onProgress(FileItem fileItem, float progress) {
        Logger.debug("progress : " + progress);
        if (activity.isFinishing()) {
            return;
        }
        // The refresh is skipped when mediaAdapter is unset; fileItem and progress are used only
        // in the log.
        if (ObjectUtils.isNotEmpty(activity.mediaAdapter)) {
            activity.mediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess() {
        Logger.debug("onSuccess");
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgressDialog();
        // Only success notifies uploadListener; an error just toasts the message and dismisses the
        // dialog.
        activity.uploadListener.onUploadFinished();
    }
}
