package com.jalrirex.main.ui.view.mediacollection;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class PullRefreshHandler extends b_2 {
    final MediaCollectionView mediaCollectionView;

    PullRefreshHandler(MediaCollectionView mediaCollectionView){
        this.mediaCollectionView = mediaCollectionView;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        //刷新
        MediaCollectionView.reload(mediaCollectionView, mediaCollectionView.url);
    }
}
