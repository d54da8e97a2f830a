/*
 * Collapses the full DLNA panel. The activity refreshes the mini controls first, so they are
 * updated before the panel is dismissed.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

/**
 * DLNA面板返回按钮点击监听内部类
 *
 */
class DlnaUpBtnClickListener implements DLNAView.OnUpBtnClickListener {

    final VideoZBActivity activity;

    DlnaUpBtnClickListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpBtnClick(View view) {
        activity.updateDlnaMiniControls();
        activity.dlnaView.dismiss();

    }
}
