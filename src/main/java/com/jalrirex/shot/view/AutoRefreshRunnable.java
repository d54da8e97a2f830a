/*
 * Posted by ReadilyShotView.scrollToTopAndRefresh; it sets autoRefreshed, which stops search()
 * from starting further refreshes, then starts the refresh programmatically.
 */
package com.jalrirex.shot.view;

class AutoRefreshRunnable implements Runnable {
    final ReadilyShotView readilyShotView;

    AutoRefreshRunnable(ReadilyShotView readilyShotView) {
        this.readilyShotView = readilyShotView;
    }

    @Override
    public void run() {
        // 标记已执行过自动刷新
        readilyShotView.autoRefreshed = true;
        readilyShotView.refreshLayout.autoRefresh();
    }
}
