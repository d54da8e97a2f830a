/*
 * Runnable that moves the owner's looping ViewPager on by one page and posts itself again, but
 * only while autoPlay is on and realCount is above one.
 */
package com.jalrirex.app.common.ui.view.bannerview;

class AutoScrollTask implements Runnable {
    final BannerForView owner;

    AutoScrollTask(BannerForView owner) {
        this.owner = owner;
    }

    @Override public void run() {
        if (owner.realCount > 1 && owner.autoPlay) {
            owner.currentIndex = owner.currentIndex%(owner.realCount+1) + 1;
            // With realCount 3 the index runs 1, 2, 3, 4, 1. When it reaches 1 it jumps there
            // without animation and posts again at once, with no delay.
            if (owner.currentIndex == 1) {
                owner.viewPager.setCurrentItem(owner.currentIndex, false);
                owner.handler.post(owner.autoPlayRunnable);
            } else {
                owner.viewPager.setCurrentItem(owner.currentIndex);
                owner.handler.postDelayed(owner.autoPlayRunnable, owner.delayTime);
            }
        }
    }
}
