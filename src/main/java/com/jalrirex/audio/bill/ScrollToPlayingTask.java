/*
 * Posted 200 ms after AudioBillSingleListView.setData so that scrollToPlaying runs with the same
 * bill once the list has refreshed.
 */
package com.jalrirex.audio.bill;

import com.jalrirex.app.common.model.PlayBillStruct;

class ScrollToPlayingTask implements Runnable {
    final AudioBillSingleListView view;
    final PlayBillStruct bill;

    ScrollToPlayingTask(AudioBillSingleListView view, PlayBillStruct bill) {
        this.view = view;
        this.bill = bill;
    }

    public void run() {
        this.view.scrollToPlaying(this.bill);
    }
}
