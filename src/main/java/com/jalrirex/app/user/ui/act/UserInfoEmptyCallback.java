/*
 * Callback for UserInfoActivity requests whose result is not handled. Both the error and the
 * response handlers are empty, so no loading indicator is hidden and no toast appears.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class UserInfoEmptyCallback extends JsonCallback<SingleResult<String>> {
    final UserInfoActivity activity;

    UserInfoEmptyCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {}

    @Override
    public void onResponse(SingleResult<String> response)
    {}
}
