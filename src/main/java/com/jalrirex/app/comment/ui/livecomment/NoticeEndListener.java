/*
 * Runs when a notice has faded out. It shows the next queued notice right away, or, if the queue
 * is empty, hides the notice view and clears noticeShowing so the next enqueued user starts a
 * fresh cycle.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NoticeEndListener extends AnimatorListenerAdapter{
    final LiveCommentListView view;
    NoticeEndListener(LiveCommentListView view){
        this.view=view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if(this.view.pendingNotices.size()>0){
            this.view.showUserNotice(this.view.pendingNotices.poll());
        }else{
            this.view.noticeView.setVisibility(View.GONE);
            this.view.noticeShowing =false;
        }
    }
}
