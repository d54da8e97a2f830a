/*
 * Starts the main page's refresh work one second after the pull begins, by posting an
 * OfficialRefreshTask to a Handler on the current thread's looper.
 */
package com.jalrirex.official.ui.act;

import android.os.Handler;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class RefreshDelayHandler extends PtrDefaultHandler {
    final OfficialMainActivity activity;

    RefreshDelayHandler(OfficialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        new Handler().postDelayed(new OfficialRefreshTask(this), 1000);
    }
}
