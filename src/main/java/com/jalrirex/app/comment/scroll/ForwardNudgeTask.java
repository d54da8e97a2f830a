/*
 * Calls smoothScrollBy(5, 0) on the owner's list, reversing the -5 step BackwardNudgeTask took 10
 * ms earlier.
 */
package com.jalrirex.app.comment.scroll;

/**
 * 将列表向前微调滚动 5 像素，配合 {@link BackwardNudgeTask} 使用。
 */
class ForwardNudgeTask implements Runnable {
    ForwardNudgeTask(BackwardNudgeTask parent) {
        this.owner = parent;
    }

    final BackwardNudgeTask owner;

    @Override
    public void run() {
        owner.list.smoothScrollBy(5, 0);
    }
}
