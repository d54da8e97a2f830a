/*
 * Handles the password-change reply. On code 0 it toasts the server message, clears the whole user
 * session and calls afterPwdModify; other codes only toast the message. Transport errors show the
 * generic HTTP error string.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.Logger;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import okhttp3.Call;

class UserModifyPwdSubmitCallback extends JsonCallback<SingleResult<String>> {

    final UserModifyPwdActivity activity;
    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.showToastLong(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0){
            ToastUtil.showToastLong(activity.context, response.getMessage());
            // The session is cleared before afterPwdModify runs, so that method already sees no
            // logged-in user.
            UserSession.clear();
            activity.afterPwdModify();
        } else {
            ToastUtil.showToastLong(activity.context, response.getMessage());
        }
    }

    UserModifyPwdSubmitCallback(UserModifyPwdActivity activity) {
        this.activity = activity;
    }
}
