/*
 * When the full DLNA view's quit button is pressed, the activity resets its DLNA state and then
 * schedules a load.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

class ZbQuitClickListener implements DLNAView.OnQuitBtnClickListener {
    final VideoZBActivity activity;

    ZbQuitClickListener(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void onQuitBtnClick(View view) {
        activity.resetDlna();
        activity.scheduleLoad();
    }
}
