package com.jalrirex.app.video.ui.act;

import core.util.base.ObjectUtils;
import com.syvorix.control.ClingPlayControl;
import com.syvorix.ui.view.DLNAView;

/** Updates the play button status of the mini view. */
class PlayStatusChangeListener implements DLNAView.OnPlayStatusChangeListener {
    final VideoDBActivity activity;

    PlayStatusChangeListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStatusChange(int currentPlayStatus) {
        // The mini view may not exist yet, so updates are skipped until it does.
        if (ObjectUtils.isNotEmpty(activity.dlnaMiniView)) {
            // Only ClingPlayControl.PLAY passes true to the button. Every other value passes false.
            if (currentPlayStatus == ClingPlayControl.PLAY) {
                activity.dlnaMiniView.changPlayBtnStatus(true);
            } else {
                activity.dlnaMiniView.changPlayBtnStatus(false);
            }
        }
    }
}
