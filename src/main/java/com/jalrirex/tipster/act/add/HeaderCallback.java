/*
 * Header click handler for the location picker, holding only that activity. initHeader hides the
 * left button, so in practice the right close icon is what triggers it.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * Either header click closes the page.
 */
class HeaderCallback implements HeaderView.ClickCallback {
    
    private final TipsterLocationActivity activity;
    
    HeaderCallback(TipsterLocationActivity a){
        activity = a;
    }

    @Override
    public void onLeftClick() {
        activity.closeActivity();
    }

    @Override
    public void onRightClick() {
        activity.closeActivity();
    }
}
