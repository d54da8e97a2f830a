package com.jalrirex.news.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAView;

/**
 * On the cast view's up button, shows the activity's cast control and then dismisses the cast
 * view.
 */
class UpBtnListener implements DLNAView.OnUpBtnClickListener {

    final TxtImgRefreshCopyActivity activity;

    UpBtnListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpBtnClick(View v) {
        activity.showDlnaControl();
        activity.dlnaView.dismiss();
    }
}
