/*
 * Keeps a shown notice on screen for a while: when the entrance animation ends, it waits the
 * view's noticeDelay as read at that moment, then NoticeStartRunnable starts the stored fade-out
 * animator.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class NoticeFadeListener extends AnimatorListenerAdapter {
    final LiveCommentListView view;
    final ObjectAnimator animator;
    NoticeFadeListener(LiveCommentListView view,ObjectAnimator animator){
        this.view=view;
        this.animator=animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.noticeView.postDelayed(new NoticeStartRunnable(this), this.view.noticeDelay);
    }
}
