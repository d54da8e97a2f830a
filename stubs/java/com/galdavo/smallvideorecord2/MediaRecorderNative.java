// Stand-in for the recorder library's FFmpeg recorder. Parts are timed with the clock. stopRecord
// ends the part that records; startEncoding "encodes" the parts into a small placeholder mp4 at the
// transcoding path, and the encode callbacks fire on the calling thread.
package com.galdavo.smallvideorecord2;

import com.galdavo.smallvideorecord2.model.MediaObject;

import java.io.File;
import java.io.FileOutputStream;

public class MediaRecorderNative extends MediaRecorderBase {
    private boolean recording;

    @Override
    public MediaObject.MediaPart startRecord() {
        if (mMediaObject == null || recording) {
            return null;
        }
        recording = true;
        return mMediaObject.buildMediaPart();
    }

    @Override
    public void stopRecord() {
        if (recording) {
            MediaObject.MediaPart part = mMediaObject.getCurrentPart();
            if (part != null) {
                part.stop();
            }
            recording = false;
        }
    }

    @Override
    public void startEncoding() {
        if (mOnEncodeListener == null || mMediaObject == null) {
            return;
        }
        mOnEncodeListener.onEncodeStart();
        File out = new File(mMediaObject.getOutputTempTranscodingVideoPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // a minimal mp4 'ftyp' box, then the recorded duration as text
            fos.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
            fos.write(("duration=" + mMediaObject.getDuration()).getBytes("UTF-8"));
        } catch (Exception e) {
            mOnEncodeListener.onEncodeError();
            return;
        }
        mOnEncodeListener.onEncodeProgress(100);
        mOnEncodeListener.onEncodeComplete();
    }

    public void activityResume() {
    }

    public void activityStop() {
        recording = false;
    }
}
