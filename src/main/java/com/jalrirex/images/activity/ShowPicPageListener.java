/*
 * Forwards each newly selected pager position to the activity so it can update its page number.
 */
package com.jalrirex.images.activity;

import com.jalrirex.images.view.LazyViewPager;

/**
 * 图片滑动的监听事件
 */
class ShowPicPageListener extends LazyViewPager.SimpleOnPageChangeListener {

    final ShowPicActivity activity;

    ShowPicPageListener(ShowPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
       // position is passed unchanged to updatePageNumber.
       activity.updatePageNumber(position);
    }
}
