/*
 * Handles the reply to a password reset in NXFindPwdByMailActivity. A zero code clears the stored
 * user session, then calls resetPasswordOrFinish. Any non-null reply then shows the server
 * message; a network failure shows the generic HTTP error text.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class MailResetCallback extends JsonCallback<SingleResult<String>> {

    final NXFindPwdByMailActivity activity;

    MailResetCallback(NXFindPwdByMailActivity activity) {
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
            // The session is cleared before the activity continues, so the next step does not run
            // with the old login data.
            UserSession.clear();
            activity.resetPasswordOrFinish();
        }
        // Shown for both outcomes; a non-zero code keeps the screen open with this message only.
        ToastUtil.show(activity.context, response.getMessage());
    }

}
