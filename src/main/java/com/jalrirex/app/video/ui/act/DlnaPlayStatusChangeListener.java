/*
 * Keeps the mini DLNA bar's play button in step with the full DLNA panel's play status.
 */
package com.jalrirex.app.video.ui.act;

import com.syvorix.control.ClingPlayControl;
import com.syvorix.ui.view.DLNAView;

import core.util.base.ObjectUtils;

class DlnaPlayStatusChangeListener implements DLNAView.OnPlayStatusChangeListener {

    final VideoZBActivity activity;

    DlnaPlayStatusChangeListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStatusChange(int playStatus) {
        // While the mini view is absent, a status change is dropped and is not applied later.
        if (ObjectUtils.isNotEmpty(activity.dlnaMiniView)) {
            // Only ClingPlayControl.PLAY sets the button to true; every other status sets it to
            // false.
            if (playStatus == ClingPlayControl.PLAY) {
                activity.dlnaMiniView.changPlayBtnStatus(true);
            } else {
                activity.dlnaMiniView.changPlayBtnStatus(false);
            }
        }
    }
}
