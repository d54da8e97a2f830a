package com.jalrirex.shot.readilyshoot.img.camera;

/**
 * 拍照时的方向信息
 */
class CameraImageInfo {
    int displayOrientation;
    boolean isPortrait;
    int rotationDegrees;
}
