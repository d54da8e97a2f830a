/*
 * Reload action for the loading view's error state, loading the stored url again.
 */
package com.jalrirex.main.ui.view.mediacollection;

import com.jalrirex.app.common.ui.view.LoadingView;

class ReloadClickListener implements LoadingView.ReloadListener {
    final MediaCollectionView mediaCollectionView;

    ReloadClickListener(MediaCollectionView mediaCollectionView){
        this.mediaCollectionView = mediaCollectionView;
    }

    @Override
    public void onReload() {
        // The spinner is shown again before the request, since MenuListCallback later hides it or
        // switches to the error view.
        mediaCollectionView.loadingView.showLoading();
        MediaCollectionView.reload(mediaCollectionView, mediaCollectionView.url);
    }
}
