/*
 * Runnable that, when run, starts an automatic refresh on the owning view's refresh layout.
 */
package com.jalrirex.main.demand;

/**
 * 延迟触发刷新的任务
 */
class DelayedRefreshTask implements Runnable {
    final DianBoViewNew dianBoView;

    DelayedRefreshTask(DianBoViewNew dianBoView) {
        this.dianBoView = dianBoView;
    }

    @Override
    public void run() {
        dianBoView.refreshLayout.autoRefresh(true);
    }
}
