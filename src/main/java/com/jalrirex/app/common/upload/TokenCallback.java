/*
 * Receives the token reply for one FileItem. On code 0 with data, it starts the slice upload at
 * offset 0 with the server's slice size and attaches an UploadStepListener that moves on to the
 * next item. Other replies and network errors go to the uploader's callback, using the server
 * message when there is one.
 */
package com.jalrirex.app.common.upload;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.common.videorecode.model.UploadTokenBean;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 上传令牌申请回传监听
 *
 */
class TokenCallback extends JsonCallback<SingleResult<UploadTokenBean>> {
    final FileItem item;
    final ChunkedUploader uploader;
    final String networkType;

    TokenCallback(ChunkedUploader uploader, FileItem item, String networkType) {
        this.uploader = uploader;
        this.item = item;
        this.networkType = networkType;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (ObjectUtils.isNotEmpty(uploader.callback)) {
            uploader.callback.onError("上传失败，请稍后重试");
        }
    }

    @Override
    public void onResponse(SingleResult<UploadTokenBean> resultData) {
        if (ObjectUtils.isNotEmpty(resultData) && resultData.getCode() == 0 && ObjectUtils.isNotEmpty(resultData.getData())) {
            UploadTokenBean uploadTokenBean = resultData.getData();
            // The token goes into the parameter named networkType, which
            // ChunkedUploader.uploadSlice forwards as the token; slice_size is narrowed to int.
            uploader.uploadSlice(uploadTokenBean.getToken(),
                    0,
                    uploadTokenBean.getSlice_size().intValue(),
                    item,
                    new UploadStepListener(this));
        } else if (ObjectUtils.isNotEmpty(uploader.callback)) {
            if (ObjectUtils.isNotEmpty(resultData) && ObjectUtils.isNotEmpty(resultData.getMessage())) {
                uploader.callback.onError(resultData.getMessage());
            } else {
                uploader.callback.onError("上传失败，请稍后重试");
            }
        }
    }
}
