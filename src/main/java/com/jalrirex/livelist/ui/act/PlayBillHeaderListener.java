/*
 * Header callback for the schedule screen: the left button finishes the activity and the right
 * button has no action.
 */
package com.jalrirex.livelist.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class PlayBillHeaderListener implements HeaderView.ClickCallback {


    final LivePlayBillListActivity activity;

    PlayBillHeaderListener(LivePlayBillListActivity activity) {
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
