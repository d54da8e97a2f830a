/*
 * Pull-to-refresh handler for MediaCollectionView: a pull starts a new load of the stored url, and
 * MenuListCallback ends the refresh when the reply comes.
 */
package com.jalrirex.main.ui.view.mediacollection;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class PullRefreshHandler extends PtrDefaultHandler {
    final MediaCollectionView mediaCollectionView;

    PullRefreshHandler(MediaCollectionView mediaCollectionView){
        this.mediaCollectionView = mediaCollectionView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //刷新
        MediaCollectionView.reload(mediaCollectionView, mediaCollectionView.url);
    }
}
