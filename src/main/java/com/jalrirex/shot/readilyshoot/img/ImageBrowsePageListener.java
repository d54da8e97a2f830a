/*
 * Keeps ImageBrowseActivity's current index and "index/total" title in step with the page selected
 * in the pager. For example, selecting page 2 of 5 images gives "3/5".
 */
package com.jalrirex.shot.readilyshoot.img;

import android.support.v4.view.ViewPager;

class ImageBrowsePageListener implements ViewPager.OnPageChangeListener {
    final ImageBrowseActivity activity;
    ImageBrowsePageListener(ImageBrowseActivity act){
        activity =act;
    }
    @Override
    public void onPageSelected(int arg0) {
        activity.currentIndex = arg0;
        activity.titleText.setText((arg0+1)+"/"+activity.images.size());
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
