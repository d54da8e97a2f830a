// Stand-in for the recorder library's FFmpeg re-compress: no encoder here, so the "compressed"
// file is a copy of the input in the recorder cache directory.
package com.galdavo.smallvideorecord2;

import com.galdavo.smallvideorecord2.model.LocalMediaConfig;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        OnlyCompressOverBean bean = new OnlyCompressOverBean();
        File in = config.getVideoPath() == null ? null : new File(config.getVideoPath());
        if (in == null || !in.exists()) {
            return bean;
        }
        // Without a cache path from JianXiCamera, the copy is written into the input file's own
        // folder.
        String dir = JianXiCamera.getVideoCachePath() != null ? JianXiCamera.getVideoCachePath() : in.getParent() + File.separator;
        new File(dir).mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_c.mp4");
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        } catch (Exception e) {
            return bean;
        }
        // Success here only means the bytes were copied, so the result keeps the input's size and
        // bitrate, unlike a real re-encode.
        bean.setSucceed(true);
        bean.setVideoPath(out.getPath());
        return bean;
    }
}
