/*
 * Plays a sequence of drawable frames as the background of an ImageView by posting one
 * FrameRunnable per frame on the view's message queue. The constructor starts playback at once:
 * frame 0 appears after one frameDelay, and each runnable posts the next. With 10 frames at 100
 * ms, the last frame shows about 1000 ms after construction. stop() only sets a flag, which the
 * next runnable checks before it does anything.
 */
package com.jalrirex.qrcode.arnews.animation;

import android.widget.ImageView;

public class FrameAnimator {
    ImageView imageView;
    /**
     * Drawable resource ids shown in order; each is set with setBackgroundResource.
     */
    int[] frames;

    private int frameDelay;
    boolean repeat;

    /**
     * Index of the final frame; after it shows, playback either loops back to 0 or ends.
     */
    int lastFrame;

    boolean stopped;
    /**
     * Set by a runnable that found the animator stopped, recording the frame it would have shown.
     */
    int pendingFrame;
    int stopCode;

    AnimationListener listener;
    public FrameAnimator(ImageView view, int[] frames, int duration, boolean repeat) {
        this.imageView = view;
        this.frames = frames;
        this.frameDelay = duration;
        this.lastFrame = frames.length - 1;
        this.repeat = repeat;
        // The listener is still null here, so onAnimationStart for the first pass is seen only if
        // setListener is called before the first delay elapses.
        showFrame(0);
    }

    void showFrame(int frameIndex) {
        // Each frame waits the full frameDelay, including frame 0.
        imageView.postDelayed(new FrameRunnable(this, frameIndex), frameDelay);
    }

    public interface AnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
        void onAnimationRepeat();
    }

    public void setListener(AnimationListener l) {
        this.listener = l;
    }

    public void stop() {
        // Takes effect on the next posted frame, not immediately; a frame that is already showing
        // stays on screen.
        this.stopped = true;
    }
}
