/*
 * Header click handler for the award-to-locale page: the left button closes the activity passed
 * in, and the right button does nothing.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class LocaleAwardHeaderListener implements HeaderView.ClickCallback {
    final Cdtv5GetAwardToLocaleActivity activity;

    LocaleAwardHeaderListener(Cdtv5GetAwardToLocaleActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
