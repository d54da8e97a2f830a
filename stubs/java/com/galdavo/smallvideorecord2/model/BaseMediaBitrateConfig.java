// Stand-in for the recorder library's bitrate setting.
package com.galdavo.smallvideorecord2.model;

public class BaseMediaBitrateConfig {
    protected int crfSize;

    public int getCrfSize() {
        return crfSize;
    }
}
