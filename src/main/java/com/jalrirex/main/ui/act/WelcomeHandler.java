/*
 * Handles the splash-done message (what 10). It records isSplashShown and moves on only if privacy
 * consent is given, calling checkSystemInfo when there is no network connection and
 * checkReadyAndStart when there is one. Other messages are ignored.
 */
package com.jalrirex.main.ui.act;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.main.privacy.PrivacyPrefs;

class WelcomeHandler extends Handler {
	final WelcomeActivity welcomeActivity;

	WelcomeHandler(WelcomeActivity welcomeActivity) {
		this.welcomeActivity = welcomeActivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 10) {
			welcomeActivity.isSplashShown = true;
			if (PrivacyPrefs.isAgreed()) {
				if (!ScreenUtil2.isNetworkConnected(welcomeActivity.context)) {
					welcomeActivity.checkSystemInfo();
				} else {
					welcomeActivity.checkReadyAndStart();
				}
			}
		}
	}
}
