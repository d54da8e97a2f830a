package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.bumptech.glide.load.c.a.b_2;
import com.bumptech.glide.request.b.k;
import com.bumptech.glide.request.c_2;

/**
 *  大图加载回调
 */
class CoverLoadListener implements c_2<String, b_2> {

    final MultiLiveBigVideoView view;

    CoverLoadListener(MultiLiveBigVideoView view) {
        this.view = view;
    }

    /**
     * The shadow becomes visible only after the cover image loads; on failure it keeps its current
     * visibility.
     */
    @Override
    public boolean a(b_2 resource, String model, k<b_2> target, boolean isFirstResource, boolean isFromMemoryCache) {
        view.shadowView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean a(Exception e, String model, k<b_2> target, boolean isFirstResource) {
        return false;
    }
}
