/*
 * Re-enables the activity's refresh layout, then starts its refresh in code, as the last step of
 * the bottom bar's refresh button.
 */
package com.jalrirex.official.ui.act;

class ReloadRunnable implements Runnable {
    final BottomViewCallback owner;

    ReloadRunnable(BottomViewCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.ptrLayout.setEnabled(true);
        owner.activity.ptrLayout.autoRefresh();
    }
}
