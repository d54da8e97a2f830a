/*
 * Handles the reply to the request that sends a phone verification code for
 * AuthenticationPhoneActivity. It hides the loading state first, then either starts the resend
 * countdown or opens the first confirmation dialog, depending on the result code.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class AuthPhoneSendCallback extends JsonCallback<SingleResult<Object>> {
	final AuthenticationPhoneActivity activity;
	AuthPhoneSendCallback(AuthenticationPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call arg0, Exception arg1) {
		// Network failures only hide the loading indicator and show the shared HTTP error string.
		// No countdown starts, so the user can retry at once.
		activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
	}

	@Override
	public void onResponse(SingleResult<Object> response) {
		activity.dismissLoading();
		if( response == null){
            Logger.debug("--------->response==null");
            return;
		}else if( 0 == response.getCode()){
			activity.dismissLoading();
			activity.startCountdown();
		}else if(20304 == response.getCode()){
			activity.showFirstAuthDialog(response.getMessage());
        }
        // Reached for every non-null reply, including codes 0 and 20304, so the server message is
        // toasted after whatever the branch did.
        ToastUtil.show(activity.context, response.getMessage());
	}
}
