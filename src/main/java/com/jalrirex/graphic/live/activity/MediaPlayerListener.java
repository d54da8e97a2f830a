/*
 * Reacts to the detail activity's player events. On completion it may log a play-end statistic,
 * shows the replay screen, disables the orientation sensor, and advances to the next slide
 * (wrapping to the first after the last). The chosen slide's URL is loaded as the
 * standard-definition source, and the multi-camera selection is synced. On prepare it clears
 * statsSent, stops playback when playMode is -1, and may start a live timer. Errors and info
 * events are not handled and return false.
 */
package com.jalrirex.graphic.live.activity;

import android.media.MediaPlayer;

import com.jalrirex.app.common.model.GraphicLiveDetailSlide;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

import core.util.base.ObjectUtils;

class MediaPlayerListener implements CustomVideoView.StatusListener {

    final TwLiveDetailActivity activity;

    MediaPlayerListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 图文视频直播播放结束
     *
     * @param mediaPlayer {@link MediaPlayer}
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        //播放结束
        activity.statsSent = true;

        try {
            // The statistic needs liveInfo with status 3 and a non-empty first slide. Any
            // exception is printed and swallowed so that the replay and slide advance below still
            // run.
            if (ObjectUtils.isNotEmpty(activity.liveInfo) && 3 == activity.liveInfo.getStatus() && ObjectUtils.isNotEmpty(activity.liveInfo.getSlides()) && ObjectUtils.isNotEmpty(activity.liveInfo.getSlides().get(0))) {
                // This is logged only when the first slide's is_hf value is the string "1".
                // statsSent was just set to true, so that part of the condition always passes
                // here.
                if ("1".equals(activity.liveInfo.getSlides().get(0).getIs_hf()) && activity.statsSent) {
                    //数据统计：结束播放
                    StatisticsTool.logNewsVideoPlay(UserSession.getUserId(),
                            activity.liveInfo.getId(),
                            activity.liveInfo.getTitle(),
                            mediaPlayer.getDuration(),
                            1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //显示重播界面
        activity.videoView.stopAndShowReplay();

        //禁用方向传感器
        activity.orientationHelper.disable();

        if (ObjectUtils.isNotEmpty(activity.liveInfo) && ObjectUtils.isNotEmpty(activity.liveInfo.getSlides())) {
            //没有到最后一条
            if ((activity.selectedSlideIndex + 1) < activity.liveInfo.getSlides().size()) {
                // selectSlide receives the new index before selectedSlideIndex is incremented, so
                // both end up on the same slide.
                activity.selectSlide(activity.selectedSlideIndex + 1);
                activity.selectedSlideIndex++;
                // Loading the next video is delayed 500 ms. The runnable reads selectedSlideIndex
                // when it runs, not when it is posted.
                activity.videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //播放下一条视频
                        GraphicLiveDetailSlide slide = activity.liveInfo.getSlides().get(activity.selectedSlideIndex);
                        String url = slide.getUrl();

                        // slideIndex is kept equal to selectedSlideIndex before the new video info
                        // is set.
                        activity.slideIndex = activity.selectedSlideIndex;
                        VideoInforBean videoInforBean = new VideoInforBean();
                        videoInforBean.setTitle("");
                        videoInforBean.setThumbUrl(activity.liveInfo.getThumb());
                        videoInforBean.setDefinitionType(activity.definition);
                        videoInforBean.setVideoType(activity.videoType);

                        videoInforBean.setUdUrl("");
                        videoInforBean.setHdUrl("");
                        // Only the standard-definition URL gets the slide's URL and the other
                        // three are empty strings. The definition and video type come from the
                        // activity's fields.
                        videoInforBean.setSdUrl(url);
                        videoInforBean.setLdUrl("");

                        activity.videoView.setVideoInfoSilently(videoInforBean);
                    }
                }, 500);
            } else {
                //已经播放到最后一条,重播
                activity.selectSlide(0);
                activity.selectedSlideIndex = 0;

                GraphicLiveDetailSlide slide = activity.liveInfo.getSlides().get(activity.selectedSlideIndex);
                String url = slide.getUrl();

                activity.slideIndex = activity.selectedSlideIndex;
                VideoInforBean videoInforBean = new VideoInforBean();
                videoInforBean.setTitle("");
                videoInforBean.setThumbUrl(activity.liveInfo.getThumb());
                videoInforBean.setDefinitionType(activity.definition);
                videoInforBean.setVideoType(activity.videoType);

                videoInforBean.setUdUrl("");
                videoInforBean.setHdUrl("");
                videoInforBean.setSdUrl(url);
                videoInforBean.setLdUrl("");

                activity.videoView.setVideoInfoSilently(videoInforBean);
            }

            //如果是多视角，设置视角顺序
            if (activity.hasMultiCamera()) {
                // This runs right after the branch, so in the advance case it already uses the
                // incremented index while the video load is still pending.
                activity.multiCameraView.selectCamera(activity.selectedSlideIndex);
            }
        }
    }

    /**
     * 视频直播准备就绪
     *
     * @param mp {@link MediaPlayer}
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // statsSent stays false from each prepare until the next completion sets it.
        activity.statsSent = false;

        // A playMode of -1 stops the player as soon as it is prepared, and the live statistics
        // below still run.
        if (activity.playMode == -1) {
            //停止播放
            activity.videoView.stopPlayer();
        }

        try {
            // The live timer starts only when liveInfo has a play URL and getLiveStatus returns 2,
            // with 60 and 1 passed as fixed arguments. Exceptions are printed and swallowed.
            if (ObjectUtils.isNotEmpty(activity.liveInfo) && activity.hasPlayUrl() && 2 == TwLiveDetailActivity.getLiveStatus(activity.liveInfo)) {
                //数据统计：直播开始播放
                StatisticsTool.startLiveTimer(60, UserSession.getUserId(), activity.liveInfo.getId(), activity.liveInfo.getTitle(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false from onError and onInfo reports neither event as handled.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }
}
