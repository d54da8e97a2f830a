/*
 * Handles the reply to the action-record request sent after a comment; onError and onResponse have
 * empty bodies, so neither outcome changes any state.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class ArticleCallback extends JsonCallback<SingleResult<String>> {
    final CommentSubmitListener3 parent;

    ArticleCallback(CommentSubmitListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<String> response) {

    }
}
