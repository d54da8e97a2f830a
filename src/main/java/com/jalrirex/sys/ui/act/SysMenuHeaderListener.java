package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * The header back button closes the menu screen. The control button does nothing.
 */
class SysMenuHeaderListener implements HeaderView.HeaderActionListener {
    final SysMenuActivity activity;

    SysMenuHeaderListener(SysMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onControl() {

    }
}
