/*
 * Handles the reply to a password reset in NXFindPwdActivity. A zero code clears the user session,
 * then calls resetPasswordAndLogin without showing a message. A non-zero code passes the server
 * message to the activity's showNotice instead of a toast.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class NXFindPwdResetCallback extends JsonCallback<SingleResult<String>> {

    final NXFindPwdActivity activity;

    NXFindPwdResetCallback(NXFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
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
            // The session is cleared before resetPasswordAndLogin runs, so the next step does not
            // start from the old session.
            UserSession.clear();
            activity.resetPasswordAndLogin();
        }
        else {
            activity.showNotice(response.getMessage());
        }
    }

}
