/*
 * Runnable that clicks the start button of the player held by a SimpleUrlLoadCallback, running its
 * click handler.
 */
package com.jalrirex.app.common.ui.simplevideoplayer;

class PerformClickTask implements Runnable {
    final SimpleUrlLoadCallback loadCallback;

    PerformClickTask(SimpleUrlLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void run() {
        this.loadCallback.player.startButton.performClick();
    }
}
