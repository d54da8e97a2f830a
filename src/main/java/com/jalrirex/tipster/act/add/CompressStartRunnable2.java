/*
 * When video compression starts, shows the blocking loader with a compression message on the main
 * thread.
 */
package com.jalrirex.tipster.act.add;

/**
 * 视频压缩开始时在主线程显示加载框
 */
class CompressStartRunnable2 implements Runnable {

    final JnVideoCompressCallback owner;

    CompressStartRunnable2(JnVideoCompressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showBlockingLoading("视频压缩中..");
    }
}
