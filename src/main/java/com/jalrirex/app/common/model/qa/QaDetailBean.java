/*
 * Describes one question with its status, category, asker, target user, time, reply and view
 * counts, comment permissions, jump target, link and attached files. Values pass straight through
 * getters and setters with no checks, so a caller sees exactly what was set, null included.
 * Attached media are held as FileItem entries, each with its own url, preview image, dimensions
 * and type code.
 */
package com.jalrirex.app.common.model.qa;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

import java.util.List;

/**
 * 问答详情实体
 */
public class QaDetailBean extends BaseBean {
    private String q_useravatar;
    /**
     * view_num and a_num are strings while q_time is a long, so only q_time can be compared or
     * summed without parsing; an unset q_time reads 0, not null.
     */
    private String view_num;
    private String id;        //问答ID
    private String title;     //问题内容
    /**
     * q_status is kept as text, so checking for the has-reply state means comparing with "2", not
     * with the int 2.
     */
    private String q_status;  // 问题状态   0：待审核，1：待回答，2：有回复，3：追问  ，4：已关闭，5：审核不通过，6：审核被删除 7:解决
    private String catid;     //问答分类ID
    private String q_userid; //用户id
    private String q_username;    //用户名
    private String to_userid;   //提问目标用户id
    private String to_username; //提问目标用户名
    private long q_time;    // 提问时间
    private String a_num; // 回复数
    /**
     * is_anonymous uses "0" and "1"; testing it as "1".equals(getIs_anonymous()) puts the constant
     * first, so an unset null value reads as not anonymous. The allow_* and audit_title flags are
     * also strings, and this class does not fix their encoding.
     */
    private String is_anonymous;//'匿名提问 0:不匿名 1:匿名',
    private String allow_comment;//'是否允许评论',
    private String allow_video_comment;//'是否允许视频评论',
    private String allow_audio_comment;//'是否允许音频评论',
    private String audit_title;//'提问提交时审批是否自动通过',
    private JumpModel jump; //跳转实体
    private String url;
    /**
     * files is null until setFiles is called, and getFiles returns the same list that was set, so
     * callers should null-check before iterating and note that edits to that list affect this
     * bean.
     */
    private List<FileItem> files;

    public String getA_num() {
        return a_num;
    }

    public String getAllow_audio_comment() {
        return allow_audio_comment;
    }

    public String getAllow_comment() {
        return allow_comment;
    }

    public String getAllow_video_comment() {
        return allow_video_comment;
    }

    public String getAudit_title() {
        return audit_title;
    }

    public String getCatid() {
        return catid;
    }

    public List<FileItem> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public JumpModel getJump() {
        return jump;
    }

    public String getQ_status() {
        return q_status;
    }

    public long getQ_time() {
        return q_time;
    }

    public String getQ_useravatar() {
        return q_useravatar;
    }

    public String getQ_userid() {
        return q_userid;
    }

    public String getQ_username() {
        return q_username;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_userid() {
        return to_userid;
    }

    public String getTo_username() {
        return to_username;
    }

    public String getUrl() {
        return url;
    }

    public String getView_num() {
        return view_num;
    }

    public void setA_num(String a_num) {
        this.a_num = a_num;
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

    public void setAudit_title(String audit_title) {
        this.audit_title = audit_title;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setFiles(List<FileItem> files) {
        this.files = files;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    public void setQ_status(String q_status) {
        this.q_status = q_status;
    }

    public void setQ_time(long q_time) {
        this.q_time = q_time;
    }

    public void setQ_useravatar(String q_useravatar) {
        this.q_useravatar = q_useravatar;
    }

    public void setQ_userid(String q_userid) {
        this.q_userid = q_userid;
    }

    public void setQ_username(String q_username) {
        this.q_username = q_username;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_userid(String to_userid) {
        this.to_userid = to_userid;
    }

    public void setTo_username(String to_username) {
        this.to_username = to_username;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    /**
     * Describes one attached media file; every field, including the numeric-looking height, width
     * and filesize, is a string.
     */
    public static class FileItem extends BaseBean{
        /**
         * These type codes are ints while filetype is a String, so matching needs a conversion:
         * filetype "1" equals String.valueOf(FILE_TYPE_VIDEO), whereas "1".equals(FILE_TYPE_VIDEO)
         * compares a String with a boxed Integer and is always false.
         */
        public static final int FILE_TYPE_VIDEO = 1;
        public static final int FILE_TYPE_IMAGE = 2;
        private String fileid;
        private String fileurl;
        private String imgurl;
        private String  description;
        private String filetype;
        /**
         * height and width arrive as text, so computing an aspect ratio needs parsing: "720" and
         * "1280" give 1280/720 ≈ 1.78 once converted, and a null or non-numeric value makes
         * Integer.parseInt throw.
         */
        private String height;
        private String width;
        private String q_id;
        private String filepath;
        private String filesize;
        private String status;

        public String getDescription() {
            return description;
        }

        public String getFileid() {
            return fileid;
        }

        public String getFilepath() {
            return filepath;
        }

        public String getFilesize() {
            return filesize;
        }

        public String getFiletype() {
            return filetype;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getHeight() {
            return height;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getQ_id() {
            return q_id;
        }

        public String getStatus() {
            return status;
        }

        public String getWidth() {
            return width;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFileid(String fileid) {
            this.fileid = fileid;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setQ_id(String q_id) {
            this.q_id = q_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
