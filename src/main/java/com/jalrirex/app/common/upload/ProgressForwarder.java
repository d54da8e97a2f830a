/*
 * Bridges CountingRequestBody write progress to an okhttputils Callback by posting each update,
 * wrapped in a ProgressRunnable, through the library's delivery executor, so inProgress runs there
 * and not on the writing thread.
 */
package com.jalrirex.app.common.upload;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.CountingRequestBody;

/**
 * 网络请求进度回调
 *
 */

class ProgressForwarder implements CountingRequestBody.Listener {
    final ByteRequestCall call;
    final Callback callback;

    ProgressForwarder(ByteRequestCall call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onRequestProgress(long bytesWritten, long totalBytes) {
        OkHttpUtils.getInstance().getDelivery().post(new ProgressRunnable(this, bytesWritten, totalBytes));
    }
}
