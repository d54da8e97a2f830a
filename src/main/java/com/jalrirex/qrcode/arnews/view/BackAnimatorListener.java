/*
 * Keeps NewsView.backRunning true while a back flip set runs. The flag is set on start and cleared
 * by both end overloads, so whichever overload the animator calls, startFlip sees the flag drop
 * and can start the next flip.
 */
package com.jalrirex.qrcode.arnews.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BackAnimatorListener extends AnimatorListenerAdapter {

    final NewsView newsView;

    BackAnimatorListener(NewsView newsView) {
        this.newsView = newsView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        newsView.backRunning = false;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        newsView.backRunning = true;
    }
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        newsView.backRunning = false;
    }
}
