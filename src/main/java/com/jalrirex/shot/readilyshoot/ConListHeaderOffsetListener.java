/*
 * Tracks the pull-to-refresh header's vertical offset on every position change. It switches the
 * activity's status bar tint from that offset, so the tint is off while the header is pulled down
 * and back on when the header returns.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;

class ConListHeaderOffsetListener implements PtrClassicFrameLayout.PositionChangeListener {
    final ReadilyshootConListAct activity;

    ConListHeaderOffsetListener(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status, com.chanven.lib.cptr.indicator.PtrIndicator indicator) {
        // Status bar tint turns off once indicator.getCurrentPosY() exceeds 5 and back on at 5 or less.
        if (indicator.getCurrentPosY() > 5) {
            activity.disableStatusBarTint();
        } else {
            activity.enableStatusBarTint();
        }
    }
}
