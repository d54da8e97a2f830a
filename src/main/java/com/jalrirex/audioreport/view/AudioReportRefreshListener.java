/*
 * Popup pull-to-refresh hook that sets loadingMore and then calls loadFirstPage;
 * AudioReportDataCallback clears the flag again when the reply arrives.
 */
package com.jalrirex.audioreport.view;

import com.chanven.lib.cptr.PtrFrameLayout;

import com.jalrirex.audioreport.popup.AudioReportPopupWindow;

class AudioReportRefreshListener implements AudioReportPopupWindow.OnRefreshListener {


    final AudioReportView activity;

    AudioReportRefreshListener(AudioReportView activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        activity.loadingMore = true;
        activity.loadFirstPage();
    }


}
