/*
 * Posted by PlayListLoadCallback after a load. When run, it loads comment counts for the rows of
 * the list's RecyclerView.
 */
package com.jalrirex.app.video.ui.act;

class ScrollToTopRunnable implements Runnable {
    final PlayListLoadCallback host;

    ScrollToTopRunnable(PlayListLoadCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.loadCommentCounts(host.activity.listView.getRecyclerView());
    }
}
