/*
 * Delayed task from ZhuanTiSmallViewNoHeaderLoadCallback that asks the view to auto-play; it does
 * not update visible positions first.
 */
package com.jalrirex.category.view;

class ZhuanTiSmallViewNoHeaderPostRunnable implements Runnable {

    private final ZhuanTiSmallViewNoHeaderLoadCallback owner;

    ZhuanTiSmallViewNoHeaderPostRunnable(ZhuanTiSmallViewNoHeaderLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.header.tryAutoPlay();
    }

}
