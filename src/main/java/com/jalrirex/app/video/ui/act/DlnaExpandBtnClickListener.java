/*
 * Opens the full DLNA control panel, held by the activity as dlnaView, when the expand button on
 * the mini DLNA bar is clicked.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * DLNA面板展开按钮点击监听内部类
 *
 */
class DlnaExpandBtnClickListener implements DLNAControlMiniView.OnExpandBtnClickListener {

    final VideoZBActivity activity;

    DlnaExpandBtnClickListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandBtnClick(View view) {
        activity.dlnaView.show();
    }
}
