/*
 * Runnable that calls EditAct.loadChannelTypes when run, so the type list load can be posted to
 * run later.
 */
package com.jalrirex.shot.readilyshoot;

class DelayedTaskRunnable implements Runnable {
    final EditAct activity;

    DelayedTaskRunnable(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadChannelTypes();
    }
}
