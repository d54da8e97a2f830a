/*
 * Mirrors the cast player's status onto the mini control. Status 1 passes true to the mini view's
 * play button and any other value passes false; nothing happens while the mini view is absent.
 */
package com.jalrirex.news.activity;

import com.syvorix.ui.view.DLNAView;

import core.util.base.ObjectUtils;

class PlayStatusListener implements DLNAView.OnPlayStatusChangeListener {

    final TxtImgRefreshCopyActivity activity;

    PlayStatusListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStatusChange(int playStatus) {
        if(ObjectUtils.isNotEmpty(activity.dlnaMiniView)) {
            if(playStatus == 1) {
                activity.dlnaMiniView.changPlayBtnStatus(true);
            } else {
                activity.dlnaMiniView.changPlayBtnStatus(false);
            }
        }
    }
}
