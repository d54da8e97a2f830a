package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * When the mini casting control's expand button is pressed, shows the activity's full DLNA view.
 */
class DlnaExpandClickListener implements DLNAControlMiniView.OnExpandBtnClickListener {
    final VideoDBActivity activity;

    DlnaExpandClickListener(VideoDBActivity activity) { this.activity = activity; }

    @Override
    public void onExpandBtnClick(View view) {
        activity.dlnaView.show();
    }
}
