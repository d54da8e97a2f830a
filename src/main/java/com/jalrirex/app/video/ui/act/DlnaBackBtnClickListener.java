/*
 * Leaves casting from the full DLNA panel's back button. It resets DLNA state on the activity and
 * then schedules its load step.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

/**
 * DLNA面板回退按钮点击监听内部类
 *
 */
class DlnaBackBtnClickListener implements DLNAView.OnBackBtnClickListener {

    final VideoZBActivity activity;

    DlnaBackBtnClickListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackBtnClick(View view) {
        activity.resetDlna();
        activity.scheduleLoad();
    }
}
