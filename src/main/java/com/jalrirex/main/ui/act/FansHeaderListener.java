package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class FansHeaderListener implements HeaderView.HeaderActionListener {
    final FansListActivity fansActivity;

    FansHeaderListener(FansListActivity fansActivity) {
        this.fansActivity = fansActivity;
    }

    /**
     * The header action does nothing on this screen.
     */
    @Override
    public void onActionClick() {

    }

    /**
     * Back leaves through closeActivity rather than finish.
     */
    @Override
    public void onBackClick() {
        fansActivity.closeActivity();
    }
}
