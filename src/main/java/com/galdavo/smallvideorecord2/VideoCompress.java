/*
 * Builds a LocalMediaConfig from the stored bitrate mode, frame rate and scale, then runs
 * LocalMediaCompress on a new thread and reports through an optional CallBack. The setters must be
 * called before compressStart, because the config is built on the calling thread and later changes
 * don't reach a job already started.
 */
package com.galdavo.smallvideorecord2;

import com.galdavo.smallvideorecord2.model.AutoVBRMode;
import com.galdavo.smallvideorecord2.model.BaseMediaBitrateConfig;
import com.galdavo.smallvideorecord2.model.LocalMediaConfig;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

/**
 * 对已经拍摄好了的视频进行再压缩，由原来的宽高进行等比率压缩
 */
public class VideoCompress {
    /**
     * Used unless setBitrateConfig replaces it.
     */
    private BaseMediaBitrateConfig bitrateConfig = new AutoVBRMode(28);
    private int iRate=0;
    /**
     * Frame rate and scale go to the builder as they are, defaulting to 0 and 1.0.
     */
    private float fScale=1.0f;
    CallBack callBack;

    public void compressStart(final String videoFile){
        final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                .setVideoPath(videoFile)
                .captureThumbnailsTime(1)
                .doH264Compress(bitrateConfig)
                .setFramerate(iRate)
                .setScale(fScale)
                .build();
        // Both callbacks fire on this worker thread, not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(callBack!=null){
                    callBack.CompressStart();
                }
                OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                // A local copy keeps the null check and the call on the same reference, even if
                // setCallBack changes the field meanwhile.
                CallBack completeCallBack = callBack;
                if(completeCallBack!=null){
                    completeCallBack.CompressComplete(onlyCompressOverBean);
                }
            }
        }).start();

    }

    public void setBitrateConfig(BaseMediaBitrateConfig bitrateConfig) {
        this.bitrateConfig = bitrateConfig;
    }

    public void setiRate(int iRate) {
        this.iRate = iRate;
    }

    public void setfScale(float fScale) {
        this.fScale = fScale;
    }

    public static int BITRATE = 1024 * 1024 * 3;
    public static int MAX_BITRATE = 1024 * 1024 * 4;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void CompressStart();
        void CompressComplete(OnlyCompressOverBean onlyCompressOverBean);
    }


}
