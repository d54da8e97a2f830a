/*
 * Starts the fade-out animator kept by a NoticeFadeListener once the notice's hold delay has
 * passed.
 */
package com.jalrirex.app.comment.ui.livecomment;

class NoticeStartRunnable implements Runnable {
    final NoticeFadeListener fadeListener;
    NoticeStartRunnable(NoticeFadeListener fadeListener){
        this.fadeListener=fadeListener;
    }
    @Override
    public void run() {
        this.fadeListener.animator.start();
    }
}
