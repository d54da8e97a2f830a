package com.jalrirex.sys.ui.act;

/**
 * Runnable that calls refreshLayout.a() on the activity when run.
 */
class GovAreaReloadTask implements Runnable {
    final GovAreaActivity activity;

    GovAreaReloadTask(GovAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.a();
    }
}
