/*
 * Implements the segmented recorder without touching the camera: preview only sets a flag and
 * reports readiness, segments start and stop through the session's own parts, and encoding writes
 * a small file to the session's temporary output path and then reports completion.
 * createMediaObject and startPreview must both run before startRecord returns a part.
 */
package com.jalrirex.app.common.videorecode.base;

import com.yixia.weibo.sdk.model.MediaObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 默认录制器。录制引擎（原生 FFmpeg）不在本工程内：各段按时间计长，合成时在输出路径写一个小的
 * mp4 占位文件，随后回调合成完成。
 */
public class DefaultVideoRecorder extends VideoRecorder {
    /**
     * Set by startPreview and cleared by release; startRecord refuses while it is false.
     */
    private boolean previewing;

    @Override
    public void startPreview() {
        previewing = true;
        if (prepareListener != null) {
            prepareListener.onPrepared();
        }
    }

    @Override
    public MediaObject.MediaPart startRecord() {
        if (mediaObject == null || !previewing) {
            return null;
        }
        MediaObject.MediaPart current = mediaObject.getCurrentPart();
        // A part that is still recording blocks a new one, so two parts never overlap.
        if (current != null && current.recording) {
            return null;
        }
        return mediaObject.buildMediaPart();
    }

    @Override
    public void stopRecord() {
        if (mediaObject == null) {
            return;
        }
        MediaObject.MediaPart part = mediaObject.getCurrentPart();
        if (part != null && part.recording) {
            part.stop();
        }
    }

    @Override
    public void encode() {
        // Without a listener nothing is written, since no result could be reported.
        if (encodeListener == null || mediaObject == null) {
            return;
        }
        encodeListener.onEncodeStart();
        File out = new File(mediaObject.getOutputTempVideoPath());
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            fos.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
            fos.write(("duration=" + mediaObject.getDuration()).getBytes("UTF-8"));
        } catch (Exception e) {
            // A write failure reports an error and skips both progress and completion.
            encodeListener.onEncodeError();
            return;
        }
        encodeListener.onEncodeProgress(100);
        encodeListener.onEncodeComplete();
    }

    @Override
    public void release() {
        stopRecord();
        previewing = false;
    }
}
