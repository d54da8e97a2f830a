/*
 * Forwards a click on the mini DLNA bar's play button to the full panel's play button, so both
 * controls go through the panel's play handling.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * DLNA播放按钮点击监听内部类
 *
 */
class DlnaPlayBtnClickListener implements DLNAControlMiniView.OnPlayBtnClickListener {

    final VideoZBActivity activity;

    DlnaPlayBtnClickListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayBtnClick(View view) {
        activity.dlnaView.performClickPlayBtn();
    }
}
