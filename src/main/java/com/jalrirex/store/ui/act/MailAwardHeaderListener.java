/*
 * Header click handler for the award-to-mail page: the left button closes the activity passed in,
 * and the right button does nothing.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class MailAwardHeaderListener implements HeaderView.ClickCallback {
    final Cdtv5GetAwardToMailActivity activity;

    MailAwardHeaderListener(Cdtv5GetAwardToMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
    @Override
    public void onRightClick() {
    }
}
