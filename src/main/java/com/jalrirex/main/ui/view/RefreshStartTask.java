package com.jalrirex.main.ui.view;

/**
 * Runnable wrapper so owner.ptrLayout.autoRefresh() can be posted and run later.
 */
class RefreshStartTask implements Runnable {
    final PublicAccountListView	owner;

    RefreshStartTask(PublicAccountListView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        owner.ptrLayout.autoRefresh();
    }
}
