/*
 * Holds one comment's ids, author fields, text, reply, status and counters, plus a nested
 * ContentInfoBean for the item the comment belongs to. Every field is a String returned exactly as
 * stored, with no safeString step; this includes like_count and is_official_reply.
 * commentExpandStatus is the only field with an initial value: it starts as the collapse constant.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

/**
 * describe: 评论
 */
public class MyCommentBean extends BaseBean {

    /**
     * 扩展状态（评论过长是否展开）常量：展开状态
     */
    public static final String COMMENT_EXPAND_STATUS_EXPAND = "expand";

    /**
     * 扩展状态（评论过长是否展开）常量：收起状态
     */
    public static final String COMMENT_EXPAND_STATUS_COLLAPSE = "collapse";

    /**
     * No constructor here fills these fields. A new bean therefore returns null from each String
     * getter until the matching setter runs.
     */
    private String id;
    private String userid;
    private String username;
    private String app_userid;
    private String avatar;
    private String ip;
    private String module;
    private String catid;
    private String contentid;
    private String content;
    private String reply;
    private String type;
    private String attach;
    /**
     * The name is spelled creat_at, and its getter and setter follow that spelling. The value is a
     * String, so any date handling is left to callers.
     */
    private String creat_at;
    private String status;
    private String essence;
    private String duration;
    private String origin;
    private String is_official_reply;
    /**
     * like_count is text, not a number. A caller that increments it must parse it and handle null
     * or non-numeric values.
     */
    private String like_count;
    /**
     * Stays null unless setContent_info is called, so chained reads such as
     * getContent_info().getTitle() need a null check first.
     */
    private ContentInfoBean content_info;

    /**
     * 评论过长是否展开状态
     */
    private String commentExpandStatus = COMMENT_EXPAND_STATUS_COLLAPSE;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getApp_userid() {
        return app_userid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIp() {
        return ip;
    }

    public String getModule() {
        return module;
    }

    public String getCatid() {
        return catid;
    }

    public String getContentid() {
        return contentid;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getType() {
        return type;
    }

    public String getAttach() {
        return attach;
    }

    public String getCreat_at() {
        return creat_at;
    }

    public String getStatus() {
        return status;
    }

    public String getEssence() {
        return essence;
    }

    public String getDuration() {
        return duration;
    }

    public String getOrigin() {
        return origin;
    }

    public ContentInfoBean getContent_info() {
        return content_info;
    }

    public String getIs_official_reply() {
        return is_official_reply;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setApp_userid(String app_userid) {
        this.app_userid = app_userid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setCreat_at(String creat_at) {
        this.creat_at = creat_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEssence(String essence) {
        this.essence = essence;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setContent_info(ContentInfoBean content_info) {
        this.content_info = content_info;
    }

    public void setIs_official_reply(String is_official_reply) {
        this.is_official_reply = is_official_reply;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    /**
     * Returns COMMENT_EXPAND_STATUS_COLLAPSE for a new bean. Compare the result with the constants
     * using equals, because the setter can store any string.
     */
    public String getCommentExpandStatus() {
        return commentExpandStatus;
    }

    /**
     * Accepts any string, including null or values other than the two constants. Nothing here
     * checks it.
     */
    public void setCommentExpandStatus(String commentExpandStatus) {
        this.commentExpandStatus = commentExpandStatus;
    }

    /**
     * A static nested class, so it can be created without an outer MyCommentBean. It repeats
     * several outer field names (id, module, catid, contentid, status), but they are separate
     * fields. Setting the outer catid does not change content_info's catid.
     */
    public static class ContentInfoBean extends BaseBean {

        /**
         * allow_anonymous, need_check and allow_comment are Strings. Testing them means comparing
         * text and handling null.
         */
        private String allow_anonymous;
        private String img_url;
        private String need_check;
        private String status;
        private String id;
        private String module;
        private String catid;
        /**
         * ctime is kept as a String, like the outer creat_at.
         */
        private String ctime;
        private String allow_comment;
        private String contentid;
        private String title;
        private String create_uid;
        private String create_name;
        private String url;
        private String app_id;

        /**
         * The only non-String field in this nested class. It starts null.
         */
        private JumpModel jump;

        public String getAllow_anonymous() {
            return allow_anonymous;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getNeed_check() {
            return need_check;
        }

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getModule() {
            return module;
        }

        public String getCatid() {
            return catid;
        }

        public String getCtime() {
            return ctime;
        }

        public String getAllow_comment() {
            return allow_comment;
        }

        public String getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_uid() {
            return create_uid;
        }

        public String getCreate_name() {
            return create_name;
        }

        public String getUrl() {
            return url;
        }

        public JumpModel getJump() {
            return jump;
        }

        public void setAllow_anonymous(String allow_anonymous) {
            this.allow_anonymous = allow_anonymous;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setNeed_check(String need_check) {
            this.need_check = need_check;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setAllow_comment(String allow_comment) {
            this.allow_comment = allow_comment;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreate_uid(String create_uid) {
            this.create_uid = create_uid;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setJump(JumpModel jump) {
            this.jump = jump;
        }

        /**
         * app_id's accessors come after setJump rather than beside the others. They behave the
         * same: the raw value goes in and comes out.
         */
        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }
    }
}
