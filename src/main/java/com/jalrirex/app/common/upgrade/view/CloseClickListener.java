/*
 * Routes taps on the download view's close button to its listener by downloadState: 1 installs, 3
 * retries, and 2 or any other value means background download.
 */
package com.jalrirex.app.common.upgrade.view;

import android.view.View;

import core.util.base.ObjectUtils;

class CloseClickListener implements View.OnClickListener{

    final UpdateDownloadView view;

    CloseClickListener(UpdateDownloadView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap does nothing.
        if(ObjectUtils.isNotEmpty(view.listener)){
            if(view.downloadState == 1) view.listener.onInstallClick(v);
            else if(view.downloadState == 2) view.listener.onBackgroundClick(v);
            else if(view.downloadState == 3) view.listener.onRetryBtnClick(v);
            else view.listener.onBackgroundClick(v);
        }
    }
}
