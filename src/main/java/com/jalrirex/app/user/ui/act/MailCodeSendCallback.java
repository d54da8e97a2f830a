/*
 * Handles the reply to a request for a mail verification code in NXFindPwdByMailActivity. A zero
 * code disables the get-code view and starts the activity's countdown, whose finish enables it
 * again. Either way the server message is shown.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class MailCodeSendCallback extends JsonCallback<SingleResult<String>> {

    final NXFindPwdByMailActivity activity;

    MailCodeSendCallback(NXFindPwdByMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        // On network failure the view stays enabled and no countdown starts, so the user can ask
        // again at once.
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            // Disabled before the timer starts, so no second request can be made during the
            // countdown.
            activity.getCodeView.setEnabled(false);
            activity.countDownTimer.start();
            ToastUtil.show(activity.context, response.getMessage());
        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }

}
