/*
 * Receives the response to the article action-record request. Both onError and onResponse have
 * empty bodies, so the result and any failure are discarded.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

/**
 * 空字符串回调
 */
class EmptyStringCallback extends JsonCallback<SingleResult<String>> {

    private final CommentSubmitListener2 submitListener;

    EmptyStringCallback(CommentSubmitListener2 submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<String> listResult) {
    }
}
