/*
 * Reports the server's reply to a delete request for one message id to the presenter's view,
 * passing back the id so the view knows which message is meant.
 */
package com.jalrirex.app.message.msgs.net;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class DeleteMsgCallback extends JsonCallback <SingleResult<Boolean>>{
    final MsgsPresenterImpl presenter;
    final String msgId;

    DeleteMsgCallback(MsgsPresenterImpl presenter, String msgId) {
        this.presenter = presenter;
        this.msgId = msgId;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network failure also hides progress and then reports an error with empty text.
        presenter.view.hideProgress();
        presenter.view.showDeleteError("");
    }

    @Override
    public void onResponse(SingleResult<Boolean> result) {
        // Progress is hidden first on every path because deleteMsg showed it.
        presenter.view.hideProgress();
        // Success needs code 0 and a true data flag. Code 0 with false shows the server's message;
        // any other reply shows an error with empty text.
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            if (result.getData()) {
                //成功
                presenter.view.onDeleteSuccess(result.getMessage(), msgId);
            } else {
                presenter.view.showDeleteError(result.getMessage());
            }
        } else {
            presenter.view.showDeleteError("");
        }
    }
}
