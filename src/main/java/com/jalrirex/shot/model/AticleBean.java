/*
 * Holds one article record: its identifiers, channel, author and moderation fields, counters,
 * location, attached media, and comment and like data, with plain getters and setters. A few
 * accessors derive values instead of passing them through. setFiles splits the incoming media list
 * into a single video item and an image list, and getFileList lazily copies files when no separate
 * list was set. setAuthors caches a Gson JSON form of the authors in authorStr. String flags such
 * as top and follow_status are read as the codes "0", "1" and "2" by boolean and level helpers.
 */
package com.jalrirex.shot.model;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import com.jalrirex.app.comment.model.BatchCommentBean;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.videorecode.model.BaseEntity;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;


public class AticleBean extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String adress;
    private String article_id;
    private String cms_content_id;
    private String article_title;
    private String avatar;
    private String article_status;
    private String top;
    private String article_workflow;
    private String article_addtime;
    private String article_updatetime;
    private String article_thumb;
    private String user_id;
    private String article_pub_ip;
    /**
     * These start at 0 rather than null, so both getters return 0 until a value is set; the
     * Integer setters can still store null into either field.
     */
    private Integer article_img_num=0;
    private Integer article_video_num=0;
    private String article_content;
    private String real_name;
    private String channel_name;
    private String username;
    /**
     * view_num, reply_num and zan_num are boxed and start as null, unlike comment_count, which is
     * a primitive int starting at 0.
     */
    private Integer view_num;
    private Integer reply_num;
    private Integer zan_num;
    /**
     * The channel object and the flat channel_id, channel_name, channel_color, channel_img and
     * channel_quantity fields are set independently; no setter derives one from another.
     */
    private ReadilyshootChannel channel;
    private String article_version;
    /**
     * Defaults to 0. getNeedSubmit also turns a stored null back into 0, so callers always get a
     * plain int.
     */
    private Integer needSubmit = 0;

    /**
     * Filled by setFiles with the last entry of file type 2; setVideoItem can also overwrite it
     * directly.
     */
    private FileItem videoItem;
    /**
     * Returned by getFileList; when it was never set, the getter builds it on first call as a copy
     * of files.
     */
    private List<FileItem> fileList;
    /**
     * Raw media list as received; setFiles also derives videoItem and imgFileList from it.
     */
    private List<FileItem> files;
    /**
     * Created lazily by setFiles and appended to on each call, so it collects every non-type-2
     * file passed in across calls unless replaced through setImgFileList.
     */
    private List<FileItem> imgFileList;
    private Double longitude;
    private Double latitude;
    private String position;
    private boolean like;
    private List<BatchCommentBean> commentList;
    private String color;
    private String channel_color;
    private AticleStatuBean statusNew;
    /**
     * Starts empty. setAuthors replaces it with the JSON form of a non-empty author list, and
     * setAuthorStr can set it directly.
     */
    private String authorStr="";
    private List<UserInfo> authors;
    private String operating_user_id;
    private String operating_real_name;
    private String operating_message;
    private String yuliu0;
    private String yuliu1;
    private String yuliu2;
    private String yuliu3;
    private String yuliu4;
    private String article_status_name;
    /**
     * zan_list and likeUserList are two separate lists of the same type; neither setter fills the
     * other.
     */
    private List<LikeUserBean> zan_list;
    private String channel_id;
    private List<AticleBean> recommend;
    private String redirect;
    /**
     * Defaults to true and is independent of the string flags allow_comment, allow_audio_comment
     * and allow_video_comment, which start as null.
     */
    private boolean can_comment=true;
    private String comment_contentid;
    private int comment_count;
    private String bg_img;
    private String allow_audio_comment;
    private String allow_comment;
    private String allow_video_comment;
    private String channel_img;
    private String channel_quantity;
    private List<LikeUserBean> likeUserList;
    /**
     * Read as a code by getFollowLevel and isFollow: "1" and "2" count as following, while
     * anything else, including null, does not.
     */
    private String follow_status;
    /**
     * These primitive flags start with fixed values, hasData true and playVideo false, and change
     * only through their setters.
     */
    private boolean hasData=true;
    private boolean playVideo=false;



    public boolean isPlayVideo() {
        return playVideo;
    }
    public void setPlayVideo(boolean playVideo) {
        this.playVideo = playVideo;
    }
    public boolean isHasData() {
        return hasData;
    }
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
    public String getAllow_audio_comment() {
        return allow_audio_comment;
    }
    public void setAllow_audio_comment(String allow_audio_comment) {
        this.allow_audio_comment = allow_audio_comment;
    }
    /**
     * Overload taking a primitive. Java picks it for int arguments and picks the Integer version
     * for Integer arguments; both write the same field. A literal null can only reach the Integer
     * version.
     */
    public void setArticle_video_num(int article_video_num) {
        this.article_video_num = article_video_num;
    }
    public String getAllow_comment() {
        return allow_comment;
    }
    public void setAllow_comment(String allow_comment) {
        this.allow_comment = allow_comment;
    }
    public String getChannel_img() {
        return channel_img;
    }
    public void setChannel_img(String channel_img) {
        this.channel_img = channel_img;
    }
    public String getChannel_quantity() {
        return channel_quantity;
    }
    public void setChannel_quantity(String channel_quantity) {
        this.channel_quantity = channel_quantity;
    }
    public List<LikeUserBean> getLikeUserList() {
        return likeUserList;
    }
    public void setLikeUserList(List<LikeUserBean> likeUserList) {
        this.likeUserList = likeUserList;
    }
    public String getFollow_status() {
        return follow_status;
    }
    public void setFollow_status(String follow_status) {
        this.follow_status  =  follow_status ;
    }
    public String getAllow_video_comment() {
        return allow_video_comment;
    }
    public void setAllow_video_comment(String allow_video_comment) {
        this.allow_video_comment = allow_video_comment;
    }
    public String getBg_img() {
        return bg_img;
    }
    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }
    public String getComment_contentid() {
        return comment_contentid;
    }
    public void setComment_contentid(String comment_contentid) {
        this.comment_contentid = comment_contentid;
    }
    public int getComment_count() {
        return comment_count;
    }
    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }
    public boolean isCan_comment() {
        return can_comment;
    }
    public void setCan_comment(boolean can_comment) {
        this.can_comment = can_comment;
    }
    public String getRedirect() {
        return redirect;
    }
    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
    public String getTop() {
        return top;
    }
    public void setTop(String top) {
        this.top = top;
    }
    /**
     * True only when top is exactly "1". Null or any other text, such as "01" or " 1", gives
     * false, while getTop still returns the raw string.
     */
    public boolean isTop(){
        if("1".equals(top)){
            return  true;
        }else{
            return  false;
        }
    }
    public FileItem getVideoItem() {
        return videoItem;
    }
    public void setVideoItem(FileItem videoItem) {
        this.videoItem = videoItem;
    }
    public List<FileItem> getFileList() {
        // Lazily builds fileList from files when no list was set and files has entries. The copy
        // is a new ArrayList, so later changes to files are not seen. The result stays null when
        // files is null or empty.
        if (fileList==null&&files!=null&&files.size()>0){
            fileList=new ArrayList<>();
            fileList.addAll(files);
        }
        return fileList;
    }
    public void setFileList(List<FileItem> fileList) {
        this.fileList = fileList;
    }
    public List<FileItem> getFiles() {
        return files;
    }

    /**
     * Stores the files and splits them into the video item (file type 2) and the image list.
     */
    public void setFiles(List<FileItem> files) {
        this.files = files;
        // When ObjectUtils.isNotEmpty rejects the list, only files is stored, and videoItem and
        // imgFileList keep their previous values.
        if (ObjectUtils.isNotEmpty(files)){
            for (FileItem item : files){
                // With several type-2 entries, the last one becomes videoItem and the earlier ones
                // land in neither derived field. Example: types [1, 2, 1, 2] give two images, and
                // the fourth item becomes the video.
                if (item.getFiletype() == 2){
                    videoItem = item;
                }else {
                    // imgFileList is appended to and never cleared here, so two setFiles calls
                    // with two images each leave four entries.
                    if (imgFileList == null){
                        imgFileList = new ArrayList<>();
                    }
                    imgFileList.add(item);
                }

            }
        }
    }
    public List<FileItem> getImgFileList() {

        return imgFileList;
    }

    public void setImgFileList(List<FileItem> imgFileList) {
        this.imgFileList = imgFileList;
    }
    /**
     * Maps follow_status "0", "1" and "2" to the same numbers; null or any other text falls back
     * to 0, so an unknown code reads the same as "0".
     */
    public int getFollowLevel(){
        if("0".equals(follow_status)){
            return 0;
        }
        if("1".equals(follow_status)){
            return 1;
        }
        if("2".equals(follow_status)){
            return 2;
        }
        return 0;
    }
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<BatchCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<BatchCommentBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Matches getFollowLevel returning 1 or 2; "0", null and unknown codes count as not following.
     */
    public boolean isFollow(){
        return "1".equals(follow_status) || "2".equals(follow_status);
    }
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getChannel_color() {
        return channel_color;
    }

    public void setChannel_color(String channel_color) {
        this.channel_color = channel_color;
    }

    public AticleStatuBean getStatusNew() {
        return statusNew;
    }

    public void setStatusNew(AticleStatuBean statusNew) {
        this.statusNew = statusNew;
    }

    public String getAuthorStr() {
        return authorStr;
    }


    public void setAuthorStr(String authorStr) {
        this.authorStr = authorStr;
    }

    public List<UserInfo> getAuthors() {
        return authors;
    }

    public void setAuthors(List<UserInfo> authors) {
        this.authors = authors;
        // A null or empty list leaves authorStr as it was, so clearing authors does not reset a
        // previously stored JSON string.
        if (authors!=null&&authors.size()>0){
            // Serialises the whole list with Gson's default settings and logs it at debug level
            // before caching it. For example, two authors give a JSON array of two objects.
            Gson son = new Gson();
            String str_jsonString = son.toJson(authors);
            Logger.debug("jsonString=="+str_jsonString);
            this.authorStr=str_jsonString;
        }
    }

    public String getOperating_user_id() {
        return operating_user_id;
    }

    public void setOperating_user_id(String operating_user_id) {
        this.operating_user_id = operating_user_id;
    }

    public String getOperating_real_name() {
        return operating_real_name;
    }

    public void setOperating_real_name(String operating_real_name) {
        this.operating_real_name = operating_real_name;
    }

    public String getOperating_message() {
        return operating_message;
    }

    public void setOperating_message(String operating_message) {
        this.operating_message = operating_message;
    }

    public String getYuliu0() {
        return yuliu0;
    }

    public void setYuliu0(String yuliu0) {
        this.yuliu0 = yuliu0;
    }

    public String getYuliu1() {
        return yuliu1;
    }

    public void setYuliu1(String yuliu1) {
        this.yuliu1 = yuliu1;
    }

    public String getYuliu2() {
        return yuliu2;
    }

    public void setYuliu2(String yuliu2) {
        this.yuliu2 = yuliu2;
    }

    public String getYuliu3() {
        return yuliu3;
    }

    public void setYuliu3(String yuliu3) {
        this.yuliu3 = yuliu3;
    }

    public String getYuliu4() {
        return yuliu4;
    }

    public void setYuliu4(String yuliu4) {
        this.yuliu4 = yuliu4;
    }

    public String getArticle_status_name() {
        return article_status_name;
    }

    public void setArticle_status_name(String article_status_name) {
        this.article_status_name = article_status_name;
    }

    public List<LikeUserBean> getZan_list() {
        return zan_list;
    }

    public void setZan_list(List<LikeUserBean> zan_list) {
        this.zan_list = zan_list;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public List<AticleBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<AticleBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * userid is a separate field from user_id and is declared below these accessors; nothing keeps
     * the two in sync.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    private String userid;

    /**
     * Unboxes needSubmit with a null guard, so a value stored by setNeedSubmit(null) reads back as
     * 0 instead of throwing.
     */
    public int getNeedSubmit() {
        if (needSubmit==null){
            return 0;
        }else {
            return this.needSubmit;
        }

    }

    public void setNeedSubmit(Integer needSubmit) {
        this.needSubmit = needSubmit;
    }


    public String getArticle_version() {
        return article_version;
    }

    public void setArticle_version(String article_version) {
        this.article_version = article_version;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCms_content_id() {
        return cms_content_id;
    }

    public void setCms_content_id(String cms_content_id) {
        this.cms_content_id = cms_content_id;
    }

    public ReadilyshootChannel getChannel() {
        return channel;
    }

    public void setChannel(ReadilyshootChannel channel) {
        this.channel = channel;
    }

    public Integer getView_num() {
        return view_num;
    }

    public void setView_num(Integer view_num) {
        this.view_num = view_num;
    }

    public Integer getReply_num() {
        return reply_num;
    }

    public void setReply_num(Integer reply_num) {
        this.reply_num = reply_num;
    }

    public Integer getZan_num() {
        return zan_num;
    }

    public void setZan_num(Integer zan_num) {
        this.zan_num = zan_num;
    }

    public String getAvatar() {
        return avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_status() {
        return article_status;
    }

    public void setArticle_status(String article_status) {
        this.article_status = article_status;
    }

    public String getArticle_workflow() {
        return article_workflow;
    }

    public void setArticle_workflow(String article_workflow) {
        this.article_workflow = article_workflow;
    }

    public String getArticle_addtime() {
        return article_addtime;
    }

    public void setArticle_addtime(String article_addtime) {
        this.article_addtime = article_addtime;
    }

    public String getArticle_updatetime() {
        return article_updatetime;
    }

    public void setArticle_updatetime(String article_updatetime) {
        this.article_updatetime = article_updatetime;
    }

    public String getArticle_thumb() {
        return article_thumb;
    }

    public void setArticle_thumb(String article_thumb) {
        this.article_thumb = article_thumb;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getArticle_pub_ip() {
        return article_pub_ip;
    }

    public void setArticle_pub_ip(String article_pub_ip) {
        this.article_pub_ip = article_pub_ip;
    }

    public Integer getArticle_img_num() {
        return article_img_num;
    }

    public void setArticle_img_num(Integer article_img_num) {
        this.article_img_num = article_img_num;
    }

    public Integer getArticle_video_num() {
        return article_video_num;
    }

    public void setArticle_video_num(Integer article_video_num) {
        this.article_video_num = article_video_num;
    }

    /**
     * Never returns null: an unset content comes back as an empty string, though toString prints
     * the raw field and shows null.
     */
    public String getArticle_content() {
        return article_content==null?"":article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    /**
     * Lists most fields but leaves out top, follow_status, commentList, zan_list, likeUserList,
     * comment_contentid, comment_count, bg_img, allow_comment, allow_video_comment, channel_img,
     * channel_quantity, hasData, playVideo and userid. It reads fields directly, so fileList may
     * print null where getFileList would have built a copy.
     */
    @Override
    public String toString() {
        return "AticleBean{" +
                "channel=" + channel +
                ", channel_name='" + channel_name + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", view_num=" + view_num +
                ", reply_num=" + reply_num +
                ", zan_num=" + zan_num +
                ", videoItem=" + videoItem +
                ", imgFileList=" + imgFileList +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", position='" + position + '\'' +
                ", like=" + like +
                ", color='" + color + '\'' +
                ", channel_color='" + channel_color + '\'' +
                ", statusNew=" + statusNew +
                ", adress='" + adress + '\'' +
                ", article_id='" + article_id + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", cms_content_id='" + cms_content_id + '\'' +
                ", article_title='" + article_title + '\'' +
                ", article_status='" + article_status + '\'' +
                ", article_workflow='" + article_workflow + '\'' +
                ", article_addtime='" + article_addtime + '\'' +
                ", article_updatetime='" + article_updatetime + '\'' +
                ", article_thumb='" + article_thumb + '\'' +
                ", user_id='" + user_id + '\'' +
                ", article_pub_ip='" + article_pub_ip + '\'' +
                ", article_img_num=" + article_img_num +
                ", article_video_num=" + article_video_num +
                ", article_content='" + article_content + '\'' +
                ", real_name='" + real_name + '\'' +
                ", files=" + files +
                ", article_version='" + article_version + '\'' +
                ", needSubmit=" + needSubmit +
                ", fileList=" + fileList +
                ", authorStr='" + authorStr + '\'' +
                ", authors=" + authors +
                ", operating_user_id='" + operating_user_id + '\'' +
                ", operating_real_name='" + operating_real_name + '\'' +
                ", operating_message='" + operating_message + '\'' +
                ", yuliu0='" + yuliu0 + '\'' +
                ", yuliu1='" + yuliu1 + '\'' +
                ", yuliu2='" + yuliu2 + '\'' +
                ", yuliu3='" + yuliu3 + '\'' +
                ", yuliu4='" + yuliu4 + '\'' +
                ", article_status_name='" + article_status_name + '\'' +
                ", recommend=" + recommend +
                ", redirect='" + redirect + '\'' +
                ", allow_audio_comment='" + allow_audio_comment + '\'' +
                ", can_comment=" + can_comment +
                '}';
    }
}
