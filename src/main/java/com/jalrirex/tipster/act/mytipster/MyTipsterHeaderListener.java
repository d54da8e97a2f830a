package com.jalrirex.tipster.act.mytipster;

import com.jalrirex.app.common.ui.view.HeaderView;

class MyTipsterHeaderListener implements HeaderView.HeaderActionListener {
    final MyTipsterActivity activity;

    MyTipsterHeaderListener(MyTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.closeActivity();
    }

    @Override
    public void onRightClick() {

    }
}
