/*
 * Header callback for NXDHSWActivity: a left-button click finishes the activity and leaves that
 * screen, and the right button has no action.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * NXDHSWActivity顶部ActionBar监听器
 */
class NXDHSWHeaderListener implements HeaderView.ClickCallback
{
    final NXDHSWActivity activity;

    NXDHSWHeaderListener(NXDHSWActivity activity)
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
