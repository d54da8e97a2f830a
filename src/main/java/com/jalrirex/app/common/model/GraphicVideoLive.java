/*
 * Describes one picture-and-text or video live item: its identity and category, title and text,
 * images and thumbnails, per-platform stream links in plain, S and HD variants, comment switches,
 * timing values, carousel slides, tabs, extra camera feeds, a nested AD and a JumpModel. The bean
 * has no logic beyond its accessors, and nothing ties the fields together, so each one must be set
 * on its own. In two places an Integer-typed setter feeds a primitive field, which makes null an
 * argument those setters cannot take.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

import java.util.List;

/**
 * Detail of one graphic/video live entry; the fields are declared after the getters. content,
 * create_time, height, id, image, ios_video, live_msg, redirect, share_img, title, video and width
 * pass through HashUtils.safeString in their getters. Every other getter returns the raw field.
 */
public class GraphicVideoLive extends BaseBean {


    /**
     * Returns the nested AD as stored; it is null unless setAd_ was called.
     */
    public AD getAd_() {
        return ad_;
    }

    /**
     * The three allow_* switches are plain strings; no conversion to a number or boolean happens
     * here.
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
     * Android and iOS links are kept in separate fields with no fallback between them, so a caller
     * picking by platform gets null when only the other platform's link was set.
     */
    public String getAndroid_HDlive_url() {
        return android_HDlive_url;
    }

    public String getAndroid_Slive_url() {
        return android_Slive_url;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public String getCate() {
        return cate;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    /**
     * com_count is a primitive int, so this boxing getter never returns null and reports 0 when
     * the count was never set.
     */
    public Integer getCom_count() {
        return com_count;
    }

    /**
     * As with com_count, the field is an int, so this returns 0, not null, when the payload
     * omitted it.
     */
    public Integer getComment_status() {
        return comment_status;
    }

    /**
     * content, create_time, width and height are all stored as strings, the two size values
     * included.
     */
    public String getContent() {
        return HashUtils.safeString(content);
    }

    public String getCreate_time() {
        return HashUtils.safeString(create_time);
    }

    /**
     * description and share_description are separate fields; setShare_description writes only
     * share_description even though its parameter is named description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * start_time, end_time, time and updatetime are primitive longs that default to 0 when unset,
     * so 0 cannot be told apart from an absent value.
     */
    public long getEnd_time() {
        return end_time;
    }

    public String getHeight() {
        return HashUtils.safeString(height);
    }

    /**
     * id and catid are both strings; nothing here checks that the id belongs to that category.
     */
    public String getId() {
        return HashUtils.safeString(id);
    }

    public String getImage() {
        return HashUtils.safeString(image);
    }

    public String getIos_HDlive_url() {
        return ios_HDlive_url;
    }

    public String getIos_Slive_url() {
        return ios_Slive_url;
    }

    public String getIos_url() {
        return ios_url;
    }

    /**
     * 获得iOS视频地址
     *
     * @return
     */
    public String getIos_video() {
        return HashUtils.safeString(ios_video);
    }

    public String getIs_show_views() {
        return is_show_views;
    }

    public String getIslike() {
        return islike;
    }

    /**
     * Returns the stored JumpModel reference, not a copy, so edits made through it change this
     * bean.
     */
    public JumpModel getJump() {
        return jump;
    }

    public String getLive_msg() {
        return HashUtils.safeString(live_msg);
    }

    /**
     * <b>方法说明</b> 直播类型
     * <br>
     */
    private int live_type;

    /**
     * Returns the stored list of extra camera feeds; toString does not print it.
     */
    public List<GraphicVideoLiveCamera> getMulti_machine() {
        return multi_machine;
    }

    public String getRedirect() {
        return HashUtils.safeString(redirect);
    }

    public String getShare_description() {
        return share_description;
    }

    public String getShare_img() {
        return HashUtils.safeString(share_img);
    }

    public List<GraphicLiveDetailSlide> getSlides() {
        return slides;
    }

    public long getStart_time() {
        return start_time;
    }

    /**
     * Primitive int, so 0 when unset; setStatus takes an int and cannot receive null.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored Tab list, or null if setTabs was never called.
     */
    public List<Tab> getTabs() {
        return tabs;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Thumbnail width and height are ints, while width and height are strings; the two pairs are
     * set and read independently.
     */
    public int getThumb_height() {
        return thumb_height;
    }

    public String getThumb_share() {
        return thumb_share;
    }

    public int getThumb_width() {
        return thumb_width;
    }

    /**
     * time and updatetime are set separately from start_time and end_time; no method keeps them in
     * order.
     */
    public long getTime() {
        return time;
    }

    /**
     * timeing and voice_comment_status are boxed in both field and accessors, so these two getters
     * can return null.
     */
    public Integer getTimeing() {
        return timeing;
    }

    public String getTitle() {
        return HashUtils.safeString(title);
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getVideo() {
        return HashUtils.safeString(video);
    }


    /**
     * videourl is separate from video and from the android_ and ios_ links, and each of them is
     * set on its own.
     */
    public String getVideourl() {
        return videourl;
    }

    public String getView_num() {
        return view_num;
    }

    public Integer getVoice_comment_status() {
        return voice_comment_status;
    }

    /**
     * The vr_ pair is independent of the other links and is printed by toString like them.
     */
    public String getVr_url() {
        return vr_url;
    }

    public String getVr_videourl() {
        return vr_videourl;
    }

    public String getWidth() {
        return HashUtils.safeString(width);
    }



    private AD ad_;

    //	 当allow_audio_comment状态为1时 语音评论区域可以操作
//当allow_audio_comment状态为0时，语音评论区域置灰 不可以操作
    private String allow_audio_comment;
	 /* 当allow_video_comment状态为1时 视频评论区域可以操作
	  * 当allow_video_comment状态为0时，视频评论区域置灰 不可以操作
	 */

    private String allow_video_comment;


    /**
     * Android stream links in three variants; the setters for the S and HD variants take
     * parameters named without the android_ prefix but still write these fields.
     */
    private String android_Slive_url;
    private String android_url;
    private String android_HDlive_url;
    //iOS视频地址
    private String ios_video;
    private String ios_url;
    private String ios_Slive_url;
    private String ios_HDlive_url;
    private String videourl;
    //标题
    private String title;
    //本地图片原图
    private String image;
    //本地图片缩略图
    private String thumb;
    /**
     * thumb_share is separate from thumb and from share_img; each has its own setter.
     */
    private String thumb_share;
    private String catid;
    private String id;
    private String video;
    private String content;
    private long time;
    private long updatetime;
    //图片宽度 用于设定宽高比
    private String width;
    private String create_time;
//图片高度 用于设定宽高比
    private String height;
    private String catname;
    //未开播时的文字提示
    private String live_msg;
    //评论数
    private int com_count;
    private String redirect;
    private String share_img;
    private int comment_status;
    private String allow_comment;

    /**
     * Boxed, so null marks a value never set, unlike the int fields nearby.
     */
    private Integer timeing;
    private List<GraphicLiveDetailSlide> slides;
    private String cate;
    private long start_time;
    private long end_time;

    private Integer voice_comment_status;

    /**
     * This jump is separate from the JumpModel inside ad_; the two can point to different targets.
     */
    private JumpModel jump;

    private List<Tab> tabs;

    private String islike;
    private int status;

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    /**
     * live_type is an int declared among the getters above; it defaults to 0, and toString prints
     * it.
     */
    public int getLive_type() {
        return this.live_type;
    }

    private String share_description;

    private List<GraphicVideoLiveCamera> multi_machine;

    private String description;

    private String view_num;

    private String is_show_views;

    private int thumb_width;
    private int thumb_height;

    private String vr_url;
    private String vr_videourl;



    public void setAd_(AD ad_) {
        this.ad_ = ad_;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setAllow_comment(String allow_comment) {
        this.allow_comment = allow_comment;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumb_share(String thumb_share) {
        this.thumb_share = thumb_share;
    }

    public void setThumb_width(int thumb_width) {
        this.thumb_width = thumb_width;
    }

    public void setThumb_height(int thumb_height) {
        this.thumb_height = thumb_height;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setIos_video(String ios_video) {
        this.ios_video = ios_video;
    }

    public void setLive_msg(String live_msg) {
        this.live_msg = live_msg;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Unboxes into the int field, so setCom_count(null) throws NullPointerException;
     * setCom_count(5) followed by getCom_count() gives 5.
     */
    public void setCom_count(Integer com_count) {
        this.com_count = com_count;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    /**
     * Same unboxing as setCom_count: a null argument throws NullPointerException instead of
     * clearing the value.
     */
    public void setComment_status(Integer comment_status) {
        this.comment_status = comment_status;
    }

    public void setTimeing(Integer timeing) {
        this.timeing = timeing;
    }

    /**
     * Stores the boxed value as is, so null is accepted here, unlike setCom_count.
     */
    public void setVoice_comment_status(Integer voice_comment_status) {
        this.voice_comment_status = voice_comment_status;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    public void setSlides(List<GraphicLiveDetailSlide> slides) {
        this.slides = slides;
    }

    public void setMulti_machine(List<GraphicVideoLiveCamera> multi_machine) {
        this.multi_machine = multi_machine;
    }

    public void setAllow_audio_comment(String allow_audio_comment) {
        this.allow_audio_comment = allow_audio_comment;
    }

    public void setAllow_video_comment(String allow_video_comment) {
        this.allow_video_comment = allow_video_comment;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    /**
     * The parameter name drops the android_ prefix, but the value lands in android_Slive_url.
     */
    public void setAndroid_Slive_url(String Slive_url) {
        this.android_Slive_url = Slive_url;
    }

    public void setAndroid_HDlive_url(String HDlive_url) {
        this.android_HDlive_url = HDlive_url;
    }

    public void setIos_HDlive_url(String ios_HDlive_url) {
        this.ios_HDlive_url = ios_HDlive_url;
    }

    public void setIos_Slive_url(String ios_Slive_url) {
        this.ios_Slive_url = ios_Slive_url;
    }

    public void setIos_url(String ios_url) {
            this.ios_url = ios_url;
    }

    /**
     * Takes a primitive int, so unlike setComment_status no null can reach it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Writes share_description, not description, despite the parameter name; setDescription sets
     * the other field.
     */
    public void setShare_description(String description) {
        this.share_description = description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setIs_show_views(String is_show_views) {
        this.is_show_views = is_show_views;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }

    public void setVr_videourl(String vr_videourl) {
        this.vr_videourl = vr_videourl;
    }

    /**
     * Advertisement nested in a live item: a title, a thumbnail link, an id and a JumpModel, each
     * returned as stored without HashUtils.safeString.
     */
    public static class AD extends BaseBean {
        private static final long serialVersionUID = 1L;
        //广告主题
        private String title;

        public String getId() {
            return id;
        }

        public JumpModel getJump() {
            return jump;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJump(JumpModel jump) {
            this.jump = jump;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        //广告图片地址
        private String thumb;

        /**
         * id is left out of toString, so two ads that differ only by id print alike.
         */
        private String id;//跳转id

        private JumpModel jump;//跳转结构


        @Override
        public String toString() {
            // Prints title, thumb and jump; jump appears through its own toString.
            return "AD{" +
                    "title='" + title + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", jump=" + jump +
                    '}';
        }
    }

    /**
     * Prints the raw fields, so unset text shows as "null" even where the getter would go through
     * HashUtils.safeString.
     */
    @Override
    public String toString() {
        // Prints every field except multi_machine.
        return "GraphicVideoLive{" +
                "catid='" + catid + '\'' +
                ", catname='" + catname + '\'' +
                ", id='" + id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", video='" + video + '\'' +
                ", videourl='" + videourl + '\'' +
                ", android_Slive_url='" + android_Slive_url + '\'' +
                ", android_url='" + android_url + '\'' +
                ", android_HDlive_url='" + android_HDlive_url + '\'' +
                ", ios_video='" + ios_video + '\'' +
                ", ios_url='" + ios_url + '\'' +
                ", ios_Slive_url='" + ios_Slive_url + '\'' +
                ", ios_HDlive_url='" + ios_HDlive_url + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", thumb='" + thumb + '\'' +
                ", thumb_share='" + thumb_share + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", live_msg='" + live_msg + '\'' +
                ", com_count=" + com_count +
                ", status=" + status +
                ", redirect='" + redirect + '\'' +
                ", share_img='" + share_img + '\'' +
                ", comment_status=" + comment_status +
                ", allow_comment='" + allow_comment + '\'' +
                ", timeing=" + timeing +
                ", time=" + time +
                ", updatetime=" + updatetime +
                ", slides=" + slides +
                ", cate='" + cate + '\'' +
                ", allow_audio_comment='" + allow_audio_comment + '\'' +
                ", allow_video_comment='" + allow_video_comment + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", voice_comment_status=" + voice_comment_status +
                ", jump=" + jump +
                ", ad_=" + ad_ +
                ", tabs=" + tabs +
                ", islike='" + islike + '\'' +
                ", live_type=" + live_type +
                ", share_description='" + share_description + '\'' +
                ", description='" + description + '\'' +
                ", view_num='" + view_num + '\'' +
                ", is_show_views='" + is_show_views + '\'' +
                ", thumb_width=" + thumb_width +
                ", thumb_height=" + thumb_height +
                ", vr_url='" + vr_url + '\'' +
                ", vr_videourl='" + vr_videourl + '\'' +
                '}';
    }
}
