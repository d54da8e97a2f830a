/*
 * Handles the send-verification-code reply. On code 0 it starts the resend countdown and disables
 * the get-code view; every non-null reply then shows the server's message as a toast. Transport
 * errors show the generic HTTP error string.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.Logger;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;

import okhttp3.Call;

class PlatformBindSendCodeCallback extends JsonCallback<SingleResult<Object>> {

    final PlatformBind bind;
    @Override
    public void onError(Call call, Exception e) {
        bind.dismissLoading();
        ToastUtil.show(bind.context, bind.getResources().getString(R.string.common_http_error));

    }

    @Override
    public void onResponse(SingleResult<Object> response) {
        bind.dismissLoading();
        // A null reply only logs: the loading indicator is already gone and the get-code view
        // stays enabled for another try.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0){
            bind.dismissLoading();
            bind.countDownTimer.start();
            bind.getCodeView.setEnabled(false);
        }
        ToastUtil.show(bind.context, response.getMessage());
    }

    PlatformBindSendCodeCallback(PlatformBind bind) {
        this.bind = bind;
    }
}
