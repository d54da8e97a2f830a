/*
 * Forwards each newly selected page position to showAtlasInfo on the gallery activity, so it can
 * update for the photo now shown.
 */
package com.jalrirex.images.activity;

import com.jalrirex.images.view.LazyViewPager;

/**
 *  page监听类
 */
class PageChangeListener extends LazyViewPager.SimpleOnPageChangeListener {
    final PicsWatchGalleryActivity activity;

    PageChangeListener(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showAtlasInfo(position);
    }
}
