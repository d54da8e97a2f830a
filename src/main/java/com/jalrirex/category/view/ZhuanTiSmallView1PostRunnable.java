/*
 * Deferred task posted by ZhuanTiSmallView1LoadCallback: it refreshes the recorded visible
 * positions first, so tryAutoPlay then chooses from up-to-date rows.
 */
package com.jalrirex.category.view;

class ZhuanTiSmallView1PostRunnable implements Runnable {

    private final ZhuanTiSmallView1LoadCallback owner;

    ZhuanTiSmallView1PostRunnable(ZhuanTiSmallView1LoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.updateVisiblePositions();
        owner.view.tryAutoPlay();
    }

}
