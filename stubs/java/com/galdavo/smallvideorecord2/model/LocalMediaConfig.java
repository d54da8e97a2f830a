// Stand-in for the recorder library's compress settings (the library spells its builder Buidler).
package com.galdavo.smallvideorecord2.model;

public class LocalMediaConfig {
    private String videoPath;
    private int captureThumbnailsTime;
    private BaseMediaBitrateConfig compressConfig;
    private int frameRate;
    private float scale;

    public String getVideoPath() {
        return videoPath;
    }

    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public BaseMediaBitrateConfig getCompressConfig() {
        return compressConfig;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public float getScale() {
        return scale;
    }

    public static class Buidler {
        private final LocalMediaConfig config = new LocalMediaConfig();

        public Buidler setVideoPath(String path) {
            config.videoPath = path;
            return this;
        }

        public Buidler captureThumbnailsTime(int time) {
            config.captureThumbnailsTime = time;
            return this;
        }

        public Buidler doH264Compress(BaseMediaBitrateConfig c) {
            config.compressConfig = c;
            return this;
        }

        public Buidler setFramerate(int rate) {
            config.frameRate = rate;
            return this;
        }

        public Buidler setScale(float scale) {
            config.scale = scale;
            return this;
        }

        public LocalMediaConfig build() {
            return config;
        }
    }
}
