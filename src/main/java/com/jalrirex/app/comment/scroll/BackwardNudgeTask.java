/*
 * Runnable that ListScrollHelper posts after setSelectionFromTop. It always calls
 * smoothScrollBy(-5, 0), and when forward is true it also queues a ForwardNudgeTask 10 ms later to
 * scroll by +5.
 */
package com.jalrirex.app.comment.scroll;

import android.widget.ListView;

/**
 * 在 {@link android.widget.AbsListView#setSelectionFromTop(int, int)} 之后，通过
 * {@link android.widget.ListView#smoothScrollBy(int, int)} 将列表向后微调滚动 5 像素，需要时再向前滚回。
 */
final class BackwardNudgeTask implements Runnable {
    /**
     * Set from setSelectionAndNudge's fromTop argument.
     */
    final boolean forward;
    final ListView list;

    BackwardNudgeTask(boolean forward, ListView list) {
        this.forward = forward;
        this.list = list;
    }

    @Override
    public void run() {
        if (forward) {
            list.smoothScrollBy(-5, 0);
            list.postDelayed(new ForwardNudgeTask(this), 10L);
        } else {
            list.smoothScrollBy(-5, 0);
        }
    }

}
