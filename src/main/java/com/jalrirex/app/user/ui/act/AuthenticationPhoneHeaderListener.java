/*
 * Header bar callbacks for the phone authentication screen: the left button closes the activity
 * and the right button does nothing.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class AuthenticationPhoneHeaderListener implements HeaderView.ClickCallback {

    final AuthenticationPhoneActivity activity;
    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // nothing to do
    }

    AuthenticationPhoneHeaderListener(AuthenticationPhoneActivity activity) {
        this.activity = activity;
    }
}
