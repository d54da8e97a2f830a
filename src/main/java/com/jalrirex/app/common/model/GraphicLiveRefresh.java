/*
 * Carries the state a picture-and-text live page receives on refresh: the comment count, live and
 * carousel status, comment switches, video links and carousel slides. Numeric states are boxed
 * Integers and the allow_* switches are strings, so any of them may be null when absent.
 * live_status and the three allow_* fields are declared after toString and are left out of its
 * output.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape,
 * and adding or removing a field changes it.
 */
public class GraphicLiveRefresh implements Serializable {
    /**
     * <b>方法说明</b> 刷新时返回的评论数<br>
     */
    private Integer com_count;
    /**
     * <b>方法说明</b> 图文直播状态 0未开始 1进行中 2已结束<br>
     *
     * <br>
     */
    private Integer status;
    //视频地址
    private String video;
    //iOS视频地址
    private String ios_video;


    /**
     * <b>方法说明</b> 轮播状态 0不出现此功能 1开启 2关闭<br>
     *
     * <br>
     */
    private Integer slides_status;
    /**
     * <b>方法说明</b> 评论状态 0无特殊状态 1暂停 2评论关闭<br>
     *  comment_status = 2 如果关闭了评论，那么前端就会收四个字段
     *  一 “allow_comment”： 当allow_comment状态为1时，评论是可以输入的状态 当allow_comment状态为0时，评论不可以输入的状态
     *  二 “allow_video_comment”： 当allow_video_comment状态为1时 视频评论区域可以操作 当allow_video_comment状态为0时，视频评论区域置灰 不可以操作
     *  三 “allow_audio_comment”： 当allow_audio_comment状态为1时 语音评论区域可以操作 当allow_audio_comment状态为0时，语音评论区域置灰 不可以操作
     *  四 “voice_comment_status”： 当voice_comment_status状态为1时 语音输入区域显示状态可以操作 当voice_comment_status状态为0时，语音输入区域隐藏
     * <br>
     */
    private Integer comment_status;

    /**
     * <b>方法说明</b> 轮播
     *
     * <br>
     */
    private List<GraphicLiveDetailSlide> slides;

    /**
     * The allow_* getters return text, so a check against the documented 1 or 0 has to compare
     * strings such as "1", not integers.
     */
    public String getAllow_audio_comment() {
        return allow_audio_comment;
    }

    public String getAllow_comment() {
        return allow_comment;
    }

    public String getAllow_video_comment() {
        return allow_video_comment;
    }


    /**
     * Boxed Integer: returns null when the payload lacked a count, so unboxing it into an int
     * throws NullPointerException.
     */
    public Integer getCom_count() {
        return com_count;
    }


    public Integer getComment_status() {
        return comment_status;
    }

    /**
     * 获得iOS视频地址
     *
     * @return
     */
    public String getIos_video() {
        // Only getVideo and getIos_video pass through HashUtils.safeString; the other getters return
        // raw values.
        return HashUtils.safeString(ios_video);
    }

    /**
     * The meaning of each value is documented on the field at the end of the class; this getter
     * returns it unchanged and may give null.
     */
    public Integer getLive_status() {
        return live_status;
    }

    /**
     * Returns the stored list itself, possibly null, not a copy.
     */
    public List<GraphicLiveDetailSlide> getSlides() {
        return slides;
    }

    public Integer getSlides_status() {
        return slides_status;
    }

    /**
     * Separate from getLive_status; the two fields are set independently and nothing keeps them
     * consistent.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 获得视频地址
     *
     * @return
     */
    public String getVideo() {
        return HashUtils.safeString(video);
    }

    public void setAllow_audio_comment(String allow_audio_comment) {
        this.allow_audio_comment = allow_audio_comment;
    }

    public void setAllow_comment(String allow_comment) {
        this.allow_comment = allow_comment;
    }

    public void setAllow_video_comment(String allow_video_comment) {
        this.allow_video_comment = allow_video_comment;
    }

    public void setCom_count(Integer com_count) {
        this.com_count = com_count;
    }



    public void setComment_status(Integer comment_status) {
        this.comment_status = comment_status;
    }

    public void setIos_video(String ios_video) {
        this.ios_video = ios_video;
    }

    public void setLive_status(Integer live_status) {
        this.live_status = live_status;
    }

    public void setSlides(List<GraphicLiveDetailSlide> slides) {
        this.slides = slides;
    }

    public void setSlides_status(Integer slides_status) {
        this.slides_status = slides_status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Prints seven fields; live_status and the three allow_* switches are not printed, so a
        // logged refresh does not show the comment switches.
        return "GraphicLiveRefresh{" +
                "com_count=" + com_count +
                ", status=" + status +
                ", video='" + video + '\'' +
                ", ios_video='" + ios_video + '\'' +
                ", slides_status=" + slides_status +
                ", comment_status=" + comment_status +
                ", slides=" + slides +
                '}';
    }

     /* 当allow_comment状态为1时，评论是可以输入的状态
      * 当allow_comment状态为0时，评论不可以输入的状态
	 */
    private String allow_comment;
/*	 当allow_video_comment状态为1时 视频评论区域可以操作
	  * 当allow_video_comment状态为0时，视频评论区域置灰 不可以操作
	 */
    private String allow_video_comment;
//	 当allow_audio_comment状态为1时 语音评论区域可以操作
//当allow_audio_comment状态为0时，语音评论区域置灰 不可以操作
    private String allow_audio_comment;

    /**
     * 判断当前视频是什么直播状态 1表示视频直播，有videourl</br>
     * 2表示3NU直播，会有live_url</br></br>
     * 3是针对达人秀那种比较特殊的直播:没有本地轮播图直播，会有live_url</br>
     * 4是针对世界杯等赛事:有赛程tabs，并且有本地轮播图直播，会有live_url</br>
     * 5是针对世界杯等赛程:有赛程tabs
     */
    private Integer live_status;
}
