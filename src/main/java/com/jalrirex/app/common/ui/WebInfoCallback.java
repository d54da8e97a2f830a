/*
 * Receives the catId request result for a SingleWebView. It shows the error state on a network
 * error, a null result, a non-zero code or missing data; otherwise it stores the WebInfo and
 * renders it.
 */
package com.jalrirex.app.common.ui;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.WebInfo;

import okhttp3.Call;

 class WebInfoCallback extends JsonCallback<SingleResult<WebInfo>> {
    final SingleWebView owner;
    WebInfoCallback(SingleWebView view) {
        owner = view;

    }

    @Override
    public void onError(Call call, Exception e) {
        this.owner.loadingView.showError();
        // Only network errors add a toast; the other failure paths just switch the loading view.
        ToastUtil.show(this.owner.context, this.owner.context.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<WebInfo> result) {
        if (result == null) {
            this.owner.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }
        if ((result.getCode() == 0) && (result.getData() != null)) {
            this.owner.loadingView.hide();
            this.owner.webInfo = result.getData();
            this.owner.showWebInfo();
            return;
        }
        this.owner.loadingView.showError();
    }
}
