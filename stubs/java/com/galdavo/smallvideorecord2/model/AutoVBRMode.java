// Stand-in for the recorder library's variable-bitrate setting.
package com.galdavo.smallvideorecord2.model;

public class AutoVBRMode extends BaseMediaBitrateConfig {
    public AutoVBRMode(int crfSize) {
        this.crfSize = crfSize;
    }
}
