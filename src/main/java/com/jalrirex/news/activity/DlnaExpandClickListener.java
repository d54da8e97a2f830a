/*
 * Opens the full DLNA device view when the mini control bar's expand button is tapped, so the user
 * can pick a screen-casting target.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * DLNA 展开/收起按钮点击监听器
 * 点击后显示 DLNAView 设备列表
 */
class DlnaExpandClickListener implements DLNAControlMiniView.OnExpandBtnClickListener {

    private final TxtImgRefreshCopyActivity activity;

    DlnaExpandClickListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandBtnClick(View v) {
        activity.dlnaView.show();
    }
}
