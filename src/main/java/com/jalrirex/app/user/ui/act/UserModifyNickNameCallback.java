/*
 * Handles the nickname-change reply. On code 0 it toasts the server message, saves
 * activity.nickname to the session and closes the screen; other codes only toast the message.
 * Transport errors toast the generic HTTP error and keep the screen open.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.Logger;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import okhttp3.Call;

class UserModifyNickNameCallback extends JsonCallback<SingleResult<String>> {

    final UserModifyNickNameActivity activity;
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
            // The saved value is whatever activity.nickname holds now, which the text watcher
            // keeps in step with the edit field.
            UserSession.saveNickname(activity.nickname);
            activity.finish();
        } else {
            ToastUtil.showToastLong(activity.context, response.getMessage());
        }
    }

    UserModifyNickNameCallback(UserModifyNickNameActivity activity) {
        this.activity = activity;
    }
}
