/*
 * Reply handler for the action record request that drops both the response and any error, so that
 * request's outcome never affects the comment that was sent.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class EmptyResultCallback extends JsonCallback<SingleResult<String>> {
    final CommentSubmitListener owner;

    EmptyResultCallback(CommentSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(SingleResult<String> response) {

    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
