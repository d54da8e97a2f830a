/*
 * One tick of CircleTextProgressbar's timer. It moves progress up or down by one according to the
 * mode, redraws, and posts the progress task again after timeMillis/100, so a full 0 to 100 sweep
 * takes about timeMillis.
 */
package com.jalrirex.main.ui.view;

class CountdownRunnable implements Runnable {
    final CircleTextProgressbar owner;

    CountdownRunnable(CircleTextProgressbar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Removes pending posts of this runnable so that ticks do not pile up.
        owner.removeCallbacks(this);
        switch (owner.progressType) {
            case COUNT:
                owner.progress++;
                break;
            case COUNT_BACK:
                owner.progress--;
                break;
            default:
                break;
        }
        // Within 0 to 100, the listener's onFinish fires when progress equals 0. Outside that
        // range the value is corrected and nothing is posted again, which stops the timer.
        if ((owner.progress >= 0) && (owner.progress <= 100)) {
            if (owner.progressListener != null && owner.progress == 0) {
                owner.progressListener.onFinish();
            }

            // 进度变化，重绘界面
            owner.invalidate();
            // 继续执行当前任务
            owner.postDelayed(owner.progressTask, owner.timeMillis / 100);
        } else {
            // 进度越界时校正进度值
            owner.progress = owner.validateProgress(owner.progress);
        }
    }
}
