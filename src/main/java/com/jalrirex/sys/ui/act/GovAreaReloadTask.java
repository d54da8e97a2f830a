package com.jalrirex.sys.ui.act;

/**
 * Runnable that calls refreshLayout.autoRefresh() on the activity when run.
 */
class GovAreaReloadTask implements Runnable {
    final GovAreaActivity activity;

    GovAreaReloadTask(GovAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
