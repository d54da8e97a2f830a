/*
 * Handles a mark-read reply in two modes chosen by the read flag. With false, as from markRead, it
 * hides progress and reports success or an error. With true, as after opening a message, it stays
 * quiet unless the server confirms success.
 */
package com.jalrirex.app.message.msgs.net;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class ReadMsgCallback extends JsonCallback<SingleResult<Boolean>> {
    final MsgsPresenterImpl presenter;
    final boolean read;
    final String msgId;

    ReadMsgCallback(MsgsPresenterImpl presenter, boolean read, String msgId) {
        this.presenter = presenter;
        this.read = read;
        this.msgId = msgId;
    }

    @Override
    public void onError(Call call, Exception e) {
        // In silent mode a network failure is ignored.
        if (!read) {
            presenter.view.hideProgress();
            presenter.view.showReadError("");
        }
    }

    @Override
    public void onResponse(SingleResult<Boolean> result) {
        if (!read) {
            presenter.view.hideProgress();
            if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
                if (result.getData()) {
                    //成功
                    presenter.view.onReadSuccess(result.getMessage(), msgId);
                } else {
                    presenter.view.showReadError(result.getMessage());
                }
            } else {
                // Any reply other than code 0 shows the server's message if it has one, otherwise
                // an empty one.
                if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getMessage()))
                    presenter.view.showReadError(result.getMessage());
                else
                    presenter.view.showReadError("");
            }
        } else {
            // Silent success passes an empty message, so the view can update its state for msgId
            // without showing text.
            if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 &&
                    result.getData()) {
                //成功
                presenter.view.onReadSuccess("", msgId);
            }
        }
    }
}
