/*
 * Scrolls the live comment list to position 0, which the reversed layout shows as the newest
 * comment at the bottom.
 */
package com.jalrirex.app.comment.ui.livecomment;

class ScrollTopRunnable implements Runnable {
    final LiveCommentLoadCallback listener;
    ScrollTopRunnable(LiveCommentLoadCallback listener){
        this.listener=listener;
    }
    @Override
    public void run() {
        this.listener.listView.recyclerView.scrollToPosition(0);
    }
}
