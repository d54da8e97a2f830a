/*
 * Shows one frame for a FrameAnimator and schedules the next one, reading and writing the
 * animator's package-level fields directly. Each run checks the stop flag, fires the listener at
 * the start, repeat or end points, sets the background and posts its successor. The chain stops
 * only when the flag is set or a non-repeating sequence reaches its last frame.
 */
package com.jalrirex.qrcode.arnews.animation;

class FrameRunnable implements Runnable {
    /**
     * The animator whose state this frame reads and updates; one runnable exists per posted frame.
     */
    final FrameAnimator animator;
    final int frameIndex;

    FrameRunnable(FrameAnimator animator, int frameIndex) {
        this.animator = animator;
        this.frameIndex = frameIndex;
    }

    @Override
    public void run() {
        if (animator.stopped) {
            if (animator.stopped) {
                // Records where playback halted instead of posting another frame, which ends the
                // chain.
                animator.stopCode = 4;
                animator.pendingFrame = frameIndex;
            }
            return;
        }
        // begin animation
        if (frameIndex == 0) {
            // Fires on every pass through frame 0, so a repeating animation reports a start after
            // each repeat callback as well.
            if (animator.listener != null)
                animator.listener.onAnimationStart();
        }

        animator.imageView.setBackgroundResource(animator.frames[frameIndex]);


        // With a single frame, lastFrame is 0, so frame 0 is both the start and the end and gets
        // both callbacks in one run.
        if (frameIndex == animator.lastFrame) {
            if (animator.repeat) {
                if (animator.listener != null) animator.listener.onAnimationRepeat();
                // Looping posts frame 0 again after frameDelay, so the last frame stays on screen
                // for one more delay before the restart.
                animator.showFrame(0);
            } else {
                if (animator.listener != null) animator.listener.onAnimationEnd();
            }
        } else {
            // Successor runnables are posted on the ImageView, so frames keep advancing one per
            // frameDelay until a stop or the end.
            animator.showFrame(frameIndex + 1);
        }
    }
}
