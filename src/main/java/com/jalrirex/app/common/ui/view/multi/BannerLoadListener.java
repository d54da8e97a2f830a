package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.bumptech.glide.load.c.a.b_2;
import com.bumptech.glide.request.b.k;
import com.bumptech.glide.request.c_2;

/**
 * item加载图片回调
 */
class BannerLoadListener implements c_2<String, b_2> {
    final CustomBanner banner;
    final View playView;

    /**
     * Holds the banner and the play icon of the item whose image is being loaded.
     */
    BannerLoadListener(CustomBanner banner, View playView) {
        this.banner = banner;
        this.playView = playView;
    }

    /**
     * The success overload changes nothing.
     */
    @Override
    public boolean a(b_2 resource, String model, k<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

    /**
     * When the image fails, that item's play icon is hidden.
     */
    @Override
    public boolean a(Exception e, String model, k<b_2> target, boolean isFirstResource) {
        playView.setVisibility(View.GONE);
        return false;
    }
}
