/*
 * When an animation ends, hides the comment view's notice layout and puts its translation back to
 * zero and its alpha back to one, so the next time it is shown it starts at rest, fully opaque.
 */
package com.jalrirex.graphic.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 直播评论区提示上移淡出结束后隐藏，并复位位置与透明度
 */
class CommentHideAnimatorListener extends AnimatorListenerAdapter {
    final CommentHideRunnable runnable;

    CommentHideAnimatorListener(CommentHideRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View view = runnable.commentView.noticeLayout;
        view.setVisibility(View.GONE);
        view.setTranslationY(0f);
        view.setAlpha(1f);
    }
}
