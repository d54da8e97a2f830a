/*
 * Confirm-button handler for AuthenticationPhoneActivity's dialog. It closes the dialog and
 * requests the verification code again with the activity's pending flag.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final AuthenticationPhoneActivity activity;
	ConfirmDialogListener(AuthenticationPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//点击确定后修改标识再发送验证码
		activity.pendingFlag = "yes";
		// The flag is written to the activity field first, so this request and any later read of
		// that field see "yes".
		activity.requestVerifyCode(activity.pendingFlag);
	}
}
