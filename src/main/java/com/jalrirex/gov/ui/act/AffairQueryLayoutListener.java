/*
 * Tracks the soft keyboard of AffairQueryActivity by comparing each new layout bottom with the
 * window's visible frame. It keeps the activity's keyboardShown, navBarShown and navBarOffset
 * fields in step, and each change of keyboardShown also animates the search button.
 */
package com.jalrirex.gov.ui.act;

import android.graphics.Rect;
import android.view.View;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class AffairQueryLayoutListener implements View.OnLayoutChangeListener {
    final AffairQueryActivity activity;

    AffairQueryLayoutListener(AffairQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        Logger.debug("BBB " + r.bottom);
        Logger.debug("CCC " + bottom);
        Logger.debug("DDD " + oldBottom);
        activity.navBarShown = activity.hasNavigationBar();
        Logger.debug("is Nav bar show : " + activity.navBarShown);
        Logger.debug("mMainLayout height : " + activity.mainLayout.getHeight());
        // When either bottom is 0, the closed-keyboard check is skipped and control goes straight
        // to the open-keyboard branch below.
        if (!(bottom == 0 || oldBottom == 0)) {
            // The gap between the view bottom and the visible frame bottom is taken as the
            // keyboard height. For example, a bottom of 1920 and a frame bottom of 1100 give 820;
            // that is above a nav bar height of 144, so the keyboard counts as open.
            int keyboardHeight = bottom - r.bottom;
            if (keyboardHeight <= activity.getNavigationBarHeight(activity.context)) {
                if (activity.keyboardShown) {
                    // On closing, the status is reset only if the serial number field is empty, so
                    // a typed value keeps its current status.
                    if (!ObjectUtils.isNotEmpty(activity.serialNumberEdit.getText().toString())) {
                        activity.setStatus(2, "");
                    }
                    activity.keyboardShown = false;
                    activity.animateSearchButton();
                    return;
                }
                return;
            }
        }
        if (!activity.keyboardShown) {
            // The same gap is stored as navBarOffset only on the transition to shown, not on each
            // later layout pass.
            activity.navBarOffset = bottom - r.bottom;
            Logger.debug("KEYBOARD HEIGHT : " + (bottom - r.bottom));
            activity.setStatus(2, "");
            activity.keyboardShown = true;
            activity.animateSearchButton();
        }
    }
}
