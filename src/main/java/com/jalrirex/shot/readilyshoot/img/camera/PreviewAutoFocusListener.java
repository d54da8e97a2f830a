/*
 * Implements the camera's autofocus callback and keeps the SquareCameraPreview it was built for;
 * the callback takes no action on the result.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.hardware.Camera;

/**
 *
 * 自动对焦处理
 */
class PreviewAutoFocusListener implements Camera.AutoFocusCallback{

    final SquareCameraPreview preview;

    PreviewAutoFocusListener(SquareCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }
}
