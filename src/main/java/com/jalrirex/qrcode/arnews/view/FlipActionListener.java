/*
 * Listens to the front flip set of a NewsView. It sets frontRunning when the set starts, and
 * passes the end to onFrontFinished with the notifyOnEnd choice made when startFlip built the set.
 */
package com.jalrirex.qrcode.arnews.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlipActionListener extends AnimatorListenerAdapter {
    final NewsView newsView;
    final boolean notifyOnEnd;

    FlipActionListener(NewsView newsView, boolean notifyOnEnd) {
        this.newsView = newsView;
        this.notifyOnEnd = notifyOnEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        newsView.onFrontFinished(notifyOnEnd);
    }
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        newsView.frontRunning = true;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        newsView.onFrontFinished(notifyOnEnd);
    }
}
