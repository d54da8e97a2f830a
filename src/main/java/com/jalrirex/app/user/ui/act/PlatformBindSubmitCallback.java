/*
 * Handles the bind submission reply. On code 0 it stores the phone as the saved username, sets
 * RESULT_OK for the launching screen and closes this one. The server message is toasted for every
 * non-null reply, success or not, and transport errors toast the generic HTTP error.
 */
package com.jalrirex.app.user.ui.act;

import android.app.Activity;

import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.Logger;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.user.R;

import okhttp3.Call;

class PlatformBindSubmitCallback extends JsonCallback<SingleResult<String>> {

    final PlatformBind bind;
    @Override
    public void onError(Call call, Exception e) {
        bind.dismissLoading();
        ToastUtil.show(bind.context, bind.getResources().getString(R.string.common_http_error));

    }

    @Override
    public void onResponse(SingleResult<String> response) {
        bind.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0){
            UserPrefs.saveUsername(bind.phone);
            // Set before closeActivity, because an activity's result must be set before it
            // finishes in order to reach the caller.
            bind.setResult(Activity.RESULT_OK);
            bind.closeActivity();
        }
        ToastUtil.show(bind.context, response.getMessage());
    }

    PlatformBindSubmitCallback(PlatformBind bind) {
        this.bind = bind;
    }
}
