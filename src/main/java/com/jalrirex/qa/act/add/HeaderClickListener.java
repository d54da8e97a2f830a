/*
 * Wires the header buttons: the right one hides the keyboard and runs submitQa, and the left one
 * closes the screen.
 */
package com.jalrirex.qa.act.add;

import com.jalrirex.app.common.ui.view.HeaderView;

class HeaderClickListener implements HeaderView.ClickCallback {

    final AddQaActivity activity;

    HeaderClickListener(AddQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        activity.hideKeyboard();
        activity.submitQa();
    }

    @Override
    public void onLeftClick() {
        activity.closeActivity();
    }

}
