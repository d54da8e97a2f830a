/*
 * Header callback for NXDHLPActivity: a left-button click finishes the activity and leaves the
 * exchange screen, and the right button has no action.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * NXDHLPActivity顶部ActionBar监听器
 */
class NXDHLPHeaderListener implements HeaderView.ClickCallback
{
    final NXDHLPActivity activity;

    NXDHLPHeaderListener(NXDHLPActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRightClick()
    {
    }

    @Override
    public void onLeftClick()
    {
        activity.finish();
    }
}
