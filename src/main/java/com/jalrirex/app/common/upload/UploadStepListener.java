/*
 * Called after an item's last slice; starts the next pending item of the same uploader with the
 * same network type, or reports overall success when none remain. The second nextPendingItem call
 * returns the same item, since nothing between the two calls changes the list.
 */
package com.jalrirex.app.common.upload;

import com.jalrirex.app.common.videorecode.model.FileItem;

import core.util.base.ObjectUtils;

/**
 * 分块上传执行监听
 *
 */

class UploadStepListener implements ChunkedUploader.UploadCompleteListener {
    final TokenCallback owner;

    UploadStepListener(TokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        FileItem fileItem = owner.uploader.nextPendingItem();
        if (ObjectUtils.isNotEmpty(fileItem)) {
            owner.uploader.uploadItem(owner.networkType, owner.uploader.nextPendingItem());
        } else if (ObjectUtils.isNotEmpty(owner.uploader.callback)) {
            owner.uploader.callback.onSuccess();
        }
    }
}
