/*
 * JsonCallback for UserInfoActivity requests that ignores both the reply and any network error. A
 * request using it gives the user no message and changes no loading state.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class UserInfoEmptyCallback2 extends JsonCallback<SingleResult<String>> {

    final UserInfoActivity activity;

    UserInfoEmptyCallback2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<String> data) {

    }

}
