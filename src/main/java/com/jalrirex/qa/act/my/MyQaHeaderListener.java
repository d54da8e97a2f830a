/*
 * Header bar callbacks for the activity: the left button closes the activity through
 * closeActivity, while the right button does nothing.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.common.ui.view.HeaderView;

class MyQaHeaderListener implements HeaderView.ClickCallback {
    final MyQaActivity activity;

    MyQaHeaderListener(MyQaActivity myQaActivity) {
        this.activity = myQaActivity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        activity.closeActivity();
    }
}
