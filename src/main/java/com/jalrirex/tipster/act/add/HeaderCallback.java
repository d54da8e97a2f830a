package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * Only the left header click does anything.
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
    }
}
