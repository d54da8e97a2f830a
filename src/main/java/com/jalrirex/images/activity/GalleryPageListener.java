/*
 * Forwards each page selection from the LazyViewPager to the download gallery activity's
 * updatePageNumber, passing the selected page index.
 */
package com.jalrirex.images.activity;

import com.jalrirex.images.view.LazyViewPager;

/**
 * 组图 滑动
 */
class GalleryPageListener extends LazyViewPager.SimpleOnPageChangeListener {
    final PicsWatchGalleryDowloadActivity activity;

    GalleryPageListener(PicsWatchGalleryDowloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePageNumber(position);
    }
}
