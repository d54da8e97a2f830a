/*
 * Handles the reply to one slice upload and turns byte progress into a whole-number item
 * percentage. On success it either asks ChunkedUploader for the next slice at the offset the
 * server reports, or marks the item done and tells the listener. Failures go to the uploader's
 * callback when one is set.
 */
package com.jalrirex.app.common.upload;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.common.videorecode.model.UploadBackBean;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 分块上传回传监听
 *
 */
class SliceCallback extends JsonCallback<SingleResult<UploadBackBean>> {
    final String networkType;
    /**
     * Holds the slice size that ChunkedUploader.uploadSlice passes in, not an index; networkType
     * likewise holds the upload token.
     */
    final int sliceIndex;
    final ChunkedUploader.UploadCompleteListener listener;
    final long offset;
    final FileItem item;
    final ChunkedUploader uploader;

    SliceCallback(ChunkedUploader uploader, FileItem item, String networkType, int sliceIndex, ChunkedUploader.UploadCompleteListener listener, long offset) {
        this.uploader = uploader;
        this.item = item;
        this.networkType = networkType;
        this.sliceIndex = sliceIndex;
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public void inProgress(float progress) {
        if (ObjectUtils.isNotEmpty(uploader.callback)) {
            // Bytes sent so far are offset plus this slice's share. With offset 1048576, slice
            // 524288, progress 0.5 and file size 4194304, the result is 31.25, kept as 31.
            float itemProgress =
                    (float) (long) (offset + sliceIndex * progress) / item.getFilesize() * 100f;
            // Values over 100 are clamped to 100, and the rest are truncated. Once progress is
            // stored as 100, nextPendingItem skips the item.
            if (itemProgress > 100f) {
                itemProgress = 100f;
            } else {
                // 取整百分比
                itemProgress = (long) itemProgress;
            }
            item.setProgress((long) itemProgress);
            uploader.callback.onProgress(item, itemProgress);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        if (ObjectUtils.isNotEmpty(uploader.callback)) {
            uploader.callback.onError("上传失败，请稍后重试");
        }
    }

    @Override
    public void onResponse(SingleResult<UploadBackBean> resultData) {

        if (ObjectUtils.isNotEmpty(resultData) && resultData.getCode() == 0 && ObjectUtils.isNotEmpty(resultData.getData())) {
            long uped_size = resultData.getData().getUped_size();
            // uped_size is the server's count of stored bytes, so it becomes the next offset, and
            // the same slice size is used again.
            if (uped_size < item.getFilesize()) {
                uploader.uploadSlice(networkType, uped_size, sliceIndex, item, listener);
            } else {
                item.setFilepath(resultData.getData().getFilepath());
                item.setUpstate(1);
                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onSuccess();
                }
            }
        } else if (ObjectUtils.isNotEmpty(uploader.callback)) {
            if (ObjectUtils.isNotEmpty(resultData) && ObjectUtils.isNotEmpty(resultData.getMessage())) {
                uploader.callback.onError(resultData.getMessage());
            } else {
                uploader.callback.onError("上传失败，请稍后重试");
            }
        }
    }
}
