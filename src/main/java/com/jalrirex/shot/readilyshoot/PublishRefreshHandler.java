/*
 * Restarts the publish view's list from page 1 when a pull-to-refresh begins, reusing the view's
 * own listCallback, and then turns load-more back on.
 */
package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class PublishRefreshHandler extends PtrDefaultHandler {

    final MyPublishReadliyshootView publishView;

    PublishRefreshHandler(MyPublishReadliyshootView publishView) {
        this.publishView = publishView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        publishView.pageNum = 1;
        MyPublishReadliyshootView.requestData(publishView, publishView.listCallback);

        // Load-more may have been switched off earlier, so a fresh first page turns it on again.
        if (!publishView.refreshLayout.isLoadMoreEnable()) {
            publishView.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
