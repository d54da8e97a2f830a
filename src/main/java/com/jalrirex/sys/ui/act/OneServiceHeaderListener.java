/*
 * Header click handler for OneServiceActivity: the left button finishes the activity and the right
 * button does nothing.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class OneServiceHeaderListener implements HeaderView.ClickCallback {
    final OneServiceActivity activity;

    OneServiceHeaderListener(OneServiceActivity activity) {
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
