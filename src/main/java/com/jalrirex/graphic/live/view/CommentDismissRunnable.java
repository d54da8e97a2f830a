/*
 * Slides the comment view's notice text upward by the dp30 dimension and fades it from fully
 * opaque to transparent, both over the same 300 ms, then attaches a CommentDismissAnimatorListener
 * built on this runnable to handle completion.
 */
package com.jalrirex.graphic.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.jalrirex.graphic.live.R;

class CommentDismissRunnable implements Runnable {

    final GraphicVideoLiveCommentView commentView;

    CommentDismissRunnable(GraphicVideoLiveCommentView graphicVideoLiveCommentView) {
        this.commentView = graphicVideoLiveCommentView;
    }

    @Override
    public void run() {
        // getDimension returns a pixel size for the device, and the int cast drops any fraction,
        // so 82.5 px becomes 82.
        int dimension = (int) this.commentView.context.getResources().getDimension(R.dimen.dp30);
        float translationY = this.commentView.noticeText.getTranslationY();
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(this.commentView.noticeText, "translationY", translationY, translationY - dimension);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.commentView.noticeText, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        animatorSet.playTogether(moveUp, fadeOut);
        animatorSet.addListener(new CommentDismissAnimatorListener(this));
        animatorSet.start();
    }
}
