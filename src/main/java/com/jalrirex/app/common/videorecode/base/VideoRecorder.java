/*
 * Defines the segmented recording session that recorder implementations share: callers create a
 * MediaObject, attach listeners and a preview surface, then start preview, record and stop
 * segments, encode, and release. The base class keeps the session, the listeners and the camera
 * facing and light state, while subclasses supply preview, recording, encoding and release.
 */
package com.jalrirex.app.common.videorecode.base;

import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.yixia.weibo.sdk.model.MediaObject;

/**
 * 分段录制器：开始/停止一段，删除段，合成；监听合成、准备和错误
 */
public abstract class VideoRecorder {
    /** 是否横屏录制 */
    public static boolean landscape;

    /** 预览区域大小 */
    public Point previewSize;

    /**
     * Replaced by each createMediaObject call; subclasses read parts and output paths from it.
     */
    protected MediaObject mediaObject;
    protected SurfaceHolder surfaceHolder;
    protected EncodeListener encodeListener;
    protected RecordListener recordListener;
    protected PrepareListener prepareListener;
    protected int flags;
    protected boolean frontCamera;
    protected boolean ledOn;

    public static boolean hasMultipleCameras() {
        try {
            // Any failure from the camera service, errors included, reads as a single camera.
            return Camera.getNumberOfCameras() > 1;
        } catch (Throwable e) {
            return false;
        }
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setEncodeListener(EncodeListener l) {
        this.encodeListener = l;
    }

    public void setRecordListener(RecordListener l) {
        this.recordListener = l;
    }

    public void setPrepareListener(PrepareListener l) {
        this.prepareListener = l;
    }

    /** 新的录制会话，key 为文件名，path 为会话目录 */
    public MediaObject createMediaObject(String key, String path) {
        mediaObject = new MediaObject(key, path);
        return mediaObject;
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public abstract void startPreview();

    public abstract MediaObject.MediaPart startRecord();

    public abstract void stopRecord();

    /** 把各段合成为 getOutputTempVideoPath() 的视频 */
    public abstract void encode();

    public abstract void release();

    public void switchCamera() {
        frontCamera = !frontCamera;
        // The light is reset on each switch, so it starts off on the new camera.
        ledOn = false;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void toggleLed() {
        // Ignored while the front camera is selected, so the light state only changes on the back
        // camera.
        if (!frontCamera) {
            ledOn = !ledOn;
        }
    }

    public interface EncodeListener {
        void onEncodeStart();

        void onEncodeProgress(int progress);

        void onEncodeComplete();

        void onEncodeError();
    }

    public interface RecordListener {
        void onVideoError(int what, int extra);
    }

    public interface PrepareListener {
        void onPrepared();
    }
}
