/*
 * Runs on the worker thread started from onActivityResult, decoding imagePath. It posts either
 * code 300 with the decoded text or 303 with a failure message to mHandler for handling on the
 * main thread.
 */
package com.jalrirex.qrcode.ui.act;

import android.os.Message;

import com.google.zxing.Result;

class DecodeImageTask implements Runnable {

    final CaptureActivity activity;

    DecodeImageTask(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Result result = activity.decodeImageFile(activity.imagePath);
        if (result == null) {
            Message m = activity.mHandler.obtainMessage();
            m.what = 303;
            m.obj = "Scan failed!";
            activity.mHandler.sendMessage(m);
        } else {
            Message m = activity.mHandler.obtainMessage();
            m.what = 300;
            m.obj = result.getText();
            activity.mHandler.sendMessage(m);
        }
    }
}
