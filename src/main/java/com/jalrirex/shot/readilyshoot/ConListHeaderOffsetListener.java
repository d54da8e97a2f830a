package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;

class ConListHeaderOffsetListener implements PtrClassicFrameLayout.a_2 {
    final ReadilyshootConListAct activity;

    ConListHeaderOffsetListener(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame, boolean isUnderTouch, byte status, com.chanven.lib.cptr.a.a_2 indicator) {
        // Status bar tint turns off once indicator.c() exceeds 5 and back on at 5 or less.
        if (indicator.c() > 5) {
            activity.disableStatusBarTint();
        } else {
            activity.enableStatusBarTint();
        }
    }
}
