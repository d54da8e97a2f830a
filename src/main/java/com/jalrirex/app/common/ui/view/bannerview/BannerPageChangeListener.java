/*
 * Page listener for BannerForView's looping ViewPager. It stores the selected pager position in
 * owner.currentIndex, which AutoScrollTask also moves forward, and swaps the end pages for the
 * pages they stand for. Every callback also goes to the owner's optional pageChangeListener, with
 * positions passed through getRealPosition.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerForView owner;

    BannerPageChangeListener(BannerForView owner) {
        this.owner = owner;
    }

    @Override public void onPageScrollStateChanged(int state) {
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageScrollStateChanged(state);
        }
        // The code treats page realCount + 1 as page 1 and page 0 as page realCount. With
        // realCount 3, page 4 jumps to 1 and page 0 jumps to 3, without animation. The jump
        // happens when a drag starts as well as at rest, so a swipe can carry on past the end
        // page.
        switch(state){
            case ViewPager.SCROLL_STATE_DRAGGING:
                if (owner.currentIndex == owner.realCount + 1) {
                    owner.viewPager.setCurrentItem(1, false);
                } else if (owner.currentIndex == 0) {
                    owner.viewPager.setCurrentItem(owner.realCount, false);
                }
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                if(owner.currentIndex == 0){
                    owner.viewPager.setCurrentItem(owner.realCount, false);
                }else if(owner.currentIndex == owner.realCount + 1){
                    owner.viewPager.setCurrentItem(1,false);
                }
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageScrolled(owner.getRealPosition(position), positionOffset, positionOffsetPixels);
        }

    }

    @Override public void onPageSelected(int position) {
        owner.currentIndex = position;
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageSelected(owner.getRealPosition(position));
        }
    }
}
