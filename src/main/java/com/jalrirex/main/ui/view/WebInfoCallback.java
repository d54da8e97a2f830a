/*
 * Loads web info for InnerWebView. A success stores the data on the view and calls showWebInfo. A
 * network error, a null reply, a nonzero code or missing data shows the error state, and only a
 * network error also shows a toast.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.WebInfo;
import com.jalrirex.main.R;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ToastUtil;

class WebInfoCallback extends JsonCallback<SingleResult<WebInfo>> {
    final InnerWebView owner;

    WebInfoCallback(InnerWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.loadingView.showError();
        ToastUtil.show(owner.context, owner.context.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<WebInfo> response) {
        if (response == null) {
            owner.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0 && response.getData() != null) {

            owner.loadingView.hide();
            // Stored before showWebInfo runs, so the view holds this data when it is displayed.
            owner.webInfo = response.getData();
            owner.showWebInfo();

        } else {
            owner.loadingView.showError();
        }
    }
}
