/*
 * Runnable that, when run, makes the given account list view's pull-to-refresh layout start a
 * refresh automatically.
 */
package com.jalrirex.main.ui.view;

class AccountListRefreshTask implements Runnable {
    final PublicAccountListView accountListView;

    AccountListRefreshTask(PublicAccountListView view) {
        this.accountListView = view;
    }

    @Override
    public void run() {
        this.accountListView.ptrLayout.autoRefresh();
    }
}
