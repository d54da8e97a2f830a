/*
 * A Handler that closes the multi-camera panel when it gets message 100. The camera click listener
 * removes that message before closing the panel itself.
 */
package com.jalrirex.graphic.live.view;

import android.os.Handler;
import android.os.Message;

class GraphicVideoMultiCameraHandler extends Handler {
    final GraphicVideoMultiCameraView multiCameraView;

    GraphicVideoMultiCameraHandler(GraphicVideoMultiCameraView view) {
        multiCameraView = view;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 100){
            multiCameraView.close();
        }
        super.handleMessage(msg);
    }
}
