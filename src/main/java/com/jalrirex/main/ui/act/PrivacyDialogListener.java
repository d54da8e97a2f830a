/*
 * Handles the privacy policy dialog. Agreeing continues the welcome activity's launch flow.
 * Browsing instead records that the user did not agree, shows a long toast saying the app is
 * exiting and finishes the activity.
 */
package com.jalrirex.main.ui.act;

import android.view.View;

import core.util.base.ToastUtil;
import com.jalrirex.main.privacy.PrivacyPrefs;
import com.jalrirex.main.privacy.dialog.PrivacyPolicyDialog;

class PrivacyDialogListener implements PrivacyPolicyDialog.Callback2 {
    final WelcomeActivity activity;

    PrivacyDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree(View v) {
        activity.initLaunchFlow();
    }

    @Override
    public void onBrowse(View v) {

        PrivacyPrefs.setAgreed(false);
        ToastUtil.showToastLong(activity.context, "您未同意用户隐私协议，应用已自动退出");
        activity.finish();
    }
}
