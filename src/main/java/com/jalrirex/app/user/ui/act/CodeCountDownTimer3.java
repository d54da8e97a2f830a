/*
 * Drives the label on RegActivity's code button: it shows the whole seconds left while ticking,
 * and re-enables the button with its prompt text when the countdown ends.
 */
package com.jalrirex.app.user.ui.act;

import android.os.CountDownTimer;

class CodeCountDownTimer3 extends CountDownTimer {
	final RegActivity activity;
	CodeCountDownTimer3(RegActivity activity , long millisInFuture , long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeTv.setEnabled(true);
		activity.getCodeTv.setText("点击获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms left shows as 59.
		activity.getCodeTv.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}
}
