/*
 * Quits casting from the mini DLNA bar. Like the full panel's back button, it resets DLNA state on
 * the activity and then schedules the load step.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * DLNA面板退出按钮点击监听内部类
 *
 */
class DlnaQuitBtnClickListener implements DLNAControlMiniView.OnQuitBtnClickListener {

    final VideoZBActivity activity;

    DlnaQuitBtnClickListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuitBtnClick(View view) {
        activity.resetDlna();
        activity.scheduleLoad();
    }
}
