/*
 * Wraps BigThumbListView's auto-play check in a Runnable.
 */
package com.jalrirex.main.ui.view;

class LoadRunnable implements Runnable {
    final BigThumbListView view;

    LoadRunnable(BigThumbListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.checkAutoPlay();
    }
}
