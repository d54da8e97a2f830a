/*
 * Drops a dismissed FloatView from the manager's floatViews, so hasFloatView and dismissTopView
 * stop seeing it.
 */
package com.jalrirex.main.util;

import com.jalrirex.main.ui.view.FloatView;

class FloatDismissListener implements FloatView.OnDismissListener {
    final FloatAdManager owner;

    FloatDismissListener(FloatAdManager owner) {
        this.owner = owner;
    }

    public void onDismiss(Object obj) {
        this.owner.floatViews.remove(obj);
    }
}
