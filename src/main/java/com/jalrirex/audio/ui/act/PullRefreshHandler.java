/*
 * Pull-to-refresh handler whose begin callback refreshes the activity's comment manager.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {

    final AudioActivity activity;

    PullRefreshHandler(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.commentManager.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always returns false, so a pull gesture never starts a refresh through this handler.
        return false;
    }
}
