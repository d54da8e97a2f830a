package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class PublishRefreshHandler extends b_2 {

    final MyPublishReadliyshootView publishView;

    PublishRefreshHandler(MyPublishReadliyshootView publishView) {
        this.publishView = publishView;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        publishView.pageNum = 1;
        publishView.getArticleList(publishView.listCallback);

        if (!publishView.refreshLayout.d()) {
            publishView.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
