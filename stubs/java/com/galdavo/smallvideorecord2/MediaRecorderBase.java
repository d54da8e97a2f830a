// Stand-in for the recorder library's base recorder. No camera or encoder: segments are timed
// with the clock and the "encode" writes a small placeholder file at the output path.
package com.galdavo.smallvideorecord2;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.galdavo.smallvideorecord2.model.MediaObject;

public abstract class MediaRecorderBase {
    public static int mVideoBitrate = 580000;
    public float aspectRatio;

    protected MediaObject mMediaObject;
    protected OnErrorListener mOnErrorListener;
    protected OnPreparedListener mOnPreparedListener;
    protected OnEncodeListener mOnEncodeListener;
    protected boolean frontCamera;
    protected boolean flashOn;

    public static boolean isSupportFrontCamera() {
        try {
            return Camera.getNumberOfCameras() > 1;
        } catch (Throwable e) {
            return false;
        }
    }

    public MediaObject setOutputDirectory(String key, String path) {
        mMediaObject = new MediaObject(key, path, mVideoBitrate);
        return mMediaObject;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnEncodeListener(OnEncodeListener l) {
        mOnEncodeListener = l;
    }

    /**
     * Calls onPrepared at once on the caller's thread, with no camera opened, so a recorder here
     * is ready without any device check.
     */
    public void prepare() {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
    }

    public abstract MediaObject.MediaPart startRecord();

    public abstract void stopRecord();

    public abstract void startEncoding();

    public void stopPreview() {
    }

    public void release() {
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * Only flips the flag; no camera flash is switched on or off.
     */
    public void toggleFlashMode() {
        flashOn = !flashOn;
    }

    public interface OnErrorListener {
        void onVideoError(int what, int extra);

        void onAudioError(int what, String message);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnEncodeListener {
        void onEncodeStart();

        void onEncodeProgress(int progress);

        void onEncodeComplete();

        void onEncodeError();
    }
}
