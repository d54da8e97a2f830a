/*
 * Callback for requests whose result is not needed: both the error and the response handlers are
 * empty, so the outcome of the call is discarded. It only keeps a reference to the listener that
 * created it.
 */
package com.jalrirex.shot.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

/**
 * An empty string callback, do nothing interested
 */
class EmptyStringCallback extends JsonCallback<SingleResult<String>> {
    final CommentPostListener outer;

    EmptyStringCallback(CommentPostListener outerListener) {
        this.outer = outerListener;
    }
    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<String> response) {

    }
}
