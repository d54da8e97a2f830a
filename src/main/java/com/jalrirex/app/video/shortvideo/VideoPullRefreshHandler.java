/*
 * When a pull-to-refresh begins, hides the empty view and turns load-more back on before asking
 * the activity to reload from the first page.
 */
package com.jalrirex.app.video.shortvideo;

import android.view.View;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class VideoPullRefreshHandler extends PtrDefaultHandler {
    private final VideoBigListActivity activity;

    VideoPullRefreshHandler(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.noDataView.setVisibility(View.GONE);
        activity.refreshLayout.setLoadMoreEnable(true);
        activity.refresh();
    }
}
