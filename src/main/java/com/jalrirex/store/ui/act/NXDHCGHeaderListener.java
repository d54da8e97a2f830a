/*
 * Header callback for NXDHCGActivity that finishes the activity when the left header button is
 * clicked; right clicks do nothing.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class NXDHCGHeaderListener implements HeaderView.ClickCallback
{
    final NXDHCGActivity activity;

    NXDHCGHeaderListener(NXDHCGActivity activity)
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
