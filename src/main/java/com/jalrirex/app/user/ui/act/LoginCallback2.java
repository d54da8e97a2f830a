/*
 * Handles the login request made from RegActivity. onBefore and onAfter bracket the call with a
 * loading dialog. A successful reply caches the user with an encrypted password and saves the
 * phone as the username. Errors, failure codes and success all finish the activity, while a null
 * reply only logs.
 */
package com.jalrirex.app.user.ui.act;

import android.app.Activity;
import android.content.Intent;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.PasswordUtil;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;
import okhttp3.Request;

class LoginCallback2 extends JsonCallback<SingleResult<UserInfo>> {
	final RegActivity activity;

	LoginCallback2(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAfter() {
		super.onAfter();
		activity.dismissLoading();
	};

	///
	///@method 登录请求开始
	///
	@Override
	public void onBefore(Request request) {
		super.onBefore(request);
		activity.showLoading("登录中..");
	}

	@Override
	public void onError(Call arg0, Exception arg1) {
		// Errors close the screen without setting a result here.
		activity.finish();
	}

	@Override
	public void onResponse(SingleResult<UserInfo> response) {
		if( response == null){
            Logger.debug("--------->response==null");
            return;
        }
		if (0 == response.getCode() && response.getData() != null) {
			UserInfo user = response.getData();
			// The password comes from the activity's own field, not from the reply, and is stored
			// encrypted in the cached user.
			user.setPwd(PasswordUtil.encrypt(activity.password));
            // The username is saved only when the activity holds a non-empty phone.
            if( ObjectUtils.isNotEmpty(activity.phone)) {
            	UserPrefs.saveUsername(activity.phone);
            }
            UserSession.saveUserInfo(user);
            Intent intent = new Intent();
            // RESULT_OK is set only on this path. The other branches finish without calling
            // setResult here.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
		}else {
			activity.finish();
		}
	}
}
