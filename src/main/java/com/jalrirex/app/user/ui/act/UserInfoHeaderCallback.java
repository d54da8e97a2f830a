package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * Header back closes the activity; the action button does nothing.
 */
class UserInfoHeaderCallback implements HeaderView.HeaderActionListener {
    final UserInfoActivity activity;
    UserInfoHeaderCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
