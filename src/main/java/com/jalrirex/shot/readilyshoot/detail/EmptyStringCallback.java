/*
 * Callback for a string result whose response and error hooks both do nothing; it stores the
 * CommentSubmitListener it was built with.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class EmptyStringCallback extends JsonCallback<SingleResult<String>> {

    private final CommentSubmitListener host;

    EmptyStringCallback(CommentSubmitListener host) {
        this.host = host;
    }

    @Override
    public void onResponse(SingleResult<String> response) {

    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
