/*
 * UI-thread task that shows EditAct's cancelable progress dialog while a video compresses;
 * CompressCompleteTask dismisses it.
 */
package com.jalrirex.shot.readilyshoot;

class CompressingProgressTask implements Runnable {
    final CompressCallback runner;

    CompressingProgressTask(CompressCallback runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.activity.showCancelableProgressDialog("视频压缩中..");
    }
}
