/*
 * Mirrors DLNA playback state onto the play button of the activity's mini DLNA view. It does
 * nothing when that mini view is empty.
 */
package com.jalrirex.graphic.live.activity;

import com.syvorix.ui.view.DLNAView;

import core.util.base.ObjectUtils;

class DlnaPlayStatusListener implements DLNAView.OnPlayStatusChangeListener {

    final TwLiveDetailActivity activity;

    DlnaPlayStatusListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStatusChange(int state) {
        if (ObjectUtils.isNotEmpty(activity.dlnaMiniView)) {
            // Only state 1 sets the button to true; any other value, such as 0 or a negative
            // number, sets it to false.
            if (state == 0x1) {
                activity.dlnaMiniView.changPlayBtnStatus(true);
            } else {
                activity.dlnaMiniView.changPlayBtnStatus(false);
            }
        }
    }
}
