/*
 * Syncs ImageBrowseStrActivity's current index and title with the selected page, using imageUrls
 * for the total. For example, page 0 of 4 paths shows "1/4".
 */
package com.jalrirex.shot.readilyshoot.img;

import android.support.v4.view.ViewPager;

class ImageBrowseStrPageListener implements ViewPager.OnPageChangeListener {

    final ImageBrowseStrActivity activity;
    ImageBrowseStrPageListener(ImageBrowseStrActivity act){
        activity =act;
    }
    @Override
    public void onPageSelected(int arg0) {
        activity.currentIndex = arg0;
        activity.titleText.setText((arg0+1)+"/"+activity.imageUrls.size());
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
