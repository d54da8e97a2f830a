/*
 * Handles the server's answer to a bind check for UserInfoActivity: code 0 goes on to
 * submitUserInfo, while any other code lets the act field of the returned data choose an unbind
 * dialog, an abandon-account dialog or a generic network-error toast. The loading indicator is
 * dismissed first on every path, including transport errors.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.model.BindError;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class BindErrorCallback extends JsonCallback<SingleResult<BindError>> {

    final UserInfoActivity activity;

    BindErrorCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<BindError> response) {

        activity.dismissLoading();

        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        // Code 0 means the check passed, so the pending user info is submitted right away.
        if (response.getCode() == 0) {

            activity.submitUserInfo();

        } else {

            // A nonzero code without data has no act to branch on, so only the generic error is
            // shown.
            if (!ObjectUtils.isNotEmpty(response.getData())) {
                ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
                return;
            }

            String act = response.getData().getAct();
            // Both dialogs take their title and message from the same response data, and an
            // unknown act falls back to the error toast.
            if (act.equals("unbind")) {
                activity.showUnbindDialog(response.getData().getTitle(), response.getData().getMsg());
            } else if (act.equals("forget")) {
                activity.showAbandonAccountDialog(response.getData().getTitle(), response.getData().getMsg());
            } else {
                ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
            }
        }
    }
}
