/*
 * Handles the reply to submitting the phone verification code. Success marks the cached user's
 * mobile as checked and closes the screen, code 20304 opens the second confirmation dialog, and
 * any other code only toasts the server message.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class AuthPhoneVerifyCallback extends JsonCallback<SingleResult<String>> {
	final AuthenticationPhoneActivity activity;
	AuthPhoneVerifyCallback(AuthenticationPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call arg0, Exception arg1) {
		// Errors only hide the loading state and show the shared HTTP error string, leaving the
		// screen open for another attempt.
		activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
	}

	@Override
	public void onResponse(SingleResult<String> response) {
		activity.dismissLoading();
		if( response == null){
            Logger.debug("--------->response==null");
            return;
		} else if( 0 == response.getCode() ){
			ToastUtil.showToastLong(activity.context, response.getMessage());
			// The session user is updated and saved back so other screens see the mobile as
			// checked without another request. A user must already be in the session, since it is
			// dereferenced directly.
			UserInfo userInfo = UserSession.getUserInfo();
			userInfo.setMobile_checked(true);
			UserSession.saveUserInfo(userInfo);
			activity.finish();
		} else if( 20304 == response.getCode() ){
			activity.showSecondAuthDialog(response.getMessage());
		} else {
			ToastUtil.showToastLong(activity.context, response.getMessage());
		}
	}
}
