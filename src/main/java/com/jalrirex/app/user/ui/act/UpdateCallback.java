/*
 * Handles a user-info update for UserInfoActivity: it dismisses loading, reloads user info on code
 * 0 and toasts the server message for every non-null response, whatever its code.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;
import okhttp3.Call;

class UpdateCallback extends JsonCallback<SingleResult<UserInfo>> {

    final UserInfoActivity activity;

    UpdateCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Transport errors show the generic network-error string instead of a server message.
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response) {

        activity.dismissLoading();

        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        // Only a successful update triggers the reload; the toast below runs either way.
        if (response.getCode() == 0) {
            activity.loadUserInfo();
        }

        ToastUtil.show(activity.context, response.getMessage());
    }
}
