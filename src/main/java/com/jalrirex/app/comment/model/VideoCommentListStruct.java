/*
 * Models one page of comments as Java-serializable structures. These are a PagebarEntity of paging
 * numbers, the page's list of ListsEntity items, an essence CommentListStruct holding a second
 * list of that same type, and a ShaPinTime. ListsEntity nests further ListsEntity lists through
 * both children and parent, so one response can form a tree. All classes here are accessors only;
 * no method pages, filters or merges.
 */
package com.jalrirex.app.comment.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VideoCommentListStruct implements Serializable {

    /**
     * Null until set, and toString prints it with Object's default form, since PagebarEntity does
     * not override toString.
     */
    private PagebarEntity pagebar;
    private List<ListsEntity> lists;
    /**
     * Kept apart from lists but holding the same element type plus its own more flag. Nothing here
     * keeps the two lists in step or free of duplicates.
     */
    private CommentListStruct essence;

    public CommentListStruct getEssence() {
        return essence;
    }

    public void setEssence(CommentListStruct essence) {
        this.essence = essence;
    }

    public PagebarEntity getPagebar() {
        return pagebar;
    }

    public List<ListsEntity> getLists() {
        return lists;
    }

    public void setPagebar(PagebarEntity pagebar) {
        this.pagebar = pagebar;
    }

    public void setLists(List<ListsEntity> lists) {
        this.lists = lists;
    }

    /**
     * Paging numbers are stored as received. No method checks any relation between them, such as
     * nowpage not exceeding pages.
     */
    public static class PagebarEntity implements Serializable {

        /**
         * All four read 0 when never set.
         */
        private int nowpage;
        private int pages;
        private int count;
        private int pagesize;

        public int getNowpage() {
            return nowpage;
        }

        public int getPages() {
            return pages;
        }

        public int getCount() {
            return count;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setNowpage(int nowpage) {
            this.nowpage = nowpage;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }
    }

    /**
     * One comment. The getters for id, module, username, avatar, attach, type, content, reply,
     * creat_at, like_status, ip, origin and duration pass the stored string through
     * HashUtils.safeString on every read, while setters store values unchanged. The other getters
     * return the field as stored, null included.
     */
    public static class ListsEntity extends BaseBean {

        /**
         * Values for commentType: ESSENCE is NORMAL plus one, giving 1 and 2.
         */
        public final static int COMMENT_TYPE_NORMAL = 0x1;
        public final static int COMMENT_TYPE_ESSENCE = COMMENT_TYPE_NORMAL + 0x1;     /*精选评论*/

        private String id;
        private String module;
        private String userid;
        private String username;
        private String avatar;
        private String type;
        private String content;
        private String reply;
        /**
         * Kept as a String here, while VideoCommentStruct stores creat_at as a long.
         */
        private String creat_at;
        private String status;
        /**
         * like_count is an int defaulting to 0, while children_count is a raw String that may be
         * null.
         */
        private int like_count;
        private String like_status;
        private String children_count;
        /**
         * Nothing ties children_count to the size of this list, so each may be set without the
         * other.
         */
        private List<ListsEntity> children;
        private String ip;
        private String ip_address;
        private String origin;
        private String attach;
        private String allow_audio_comment;
        private String is_official_reply;
        private String duration;
        /**
         * Starts as COMMENT_TYPE_NORMAL, which is 1, so untagged entities count as normal.
         * setCommentType accepts any int.
         */
        private int commentType = COMMENT_TYPE_NORMAL;      // 评论类型
        private String ip_province;
        private String ip_city;
        private String ip_country;
        private String essence;
        /**
         * Same type as children, so one object can sit in both directions. A recursive walk over
         * parent and children must track visited entities if that happens.
         */
        private List<ListsEntity> parent;

        public List<ListsEntity> getParent() {
            return parent;
        }

        public void setParent(List<ListsEntity> parent) {
            this.parent = parent;
        }

        public String getEssence() {
            return essence;
        }

        public void setEssence(String essence) {
            this.essence = essence;
        }

        public String getDuration() {
            // The setter stores the raw value, so the field and this getter can differ. Copying
            // between entities by getter and setter stores the safeString form.
            return HashUtils.safeString(duration);
        }

        public String getIp_province() {
            return ip_province;
        }

        public String getIp_city() {
            return ip_city;
        }

        public String getIp_country() {
            return ip_country;
        }

        public void setIp_province(String ip_province) {
            this.ip_province = ip_province;
        }

        public void setIp_city(String ip_city) {
            this.ip_city = ip_city;
        }

        public void setIp_country(String ip_country) {
            this.ip_country = ip_country;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getIs_official_reply() {
            return is_official_reply;
        }

        public void setIs_official_reply(String is_official_reply) {
            this.is_official_reply = is_official_reply;
        }

        public String getAllow_audio_comment() {
            return allow_audio_comment;
        }

        public void setAllow_audio_comment(String allow_audio_comment) {
            this.allow_audio_comment = allow_audio_comment;
        }

        public int getCommentType() {
            return commentType;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public String getOrigin() {
            return HashUtils.safeString(origin);
        }


        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getId() {
            return HashUtils.safeString(id);
        }

        public String getModule() {
            return HashUtils.safeString(module);
        }

        public String getUserid() {
            // userid skips safeString, unlike getUsername, so this returns null when unset.
            return userid;
        }

        public String getUsername() {
            return HashUtils.safeString(username);
        }

        public String getAvatar() {
            return HashUtils.safeString(avatar);
        }
        public String getAttach() {
            return HashUtils.safeString(attach);
        }

        public String getType() {
            return HashUtils.safeString(type);
        }

        public String getContent() {
            return HashUtils.safeString(content);
        }

        public String getReply() {
            return HashUtils.safeString(reply);
        }

        public String getCreat_at() {
            return HashUtils.safeString(creat_at);
        }

        public String getStatus() {
            // Returned raw, null when unset.
            return status;
        }

        public int getLike_count() {
            return like_count;
        }

        public String getLike_status() {
            return HashUtils.safeString(like_status);
        }

        public String getChildren_count() {
            return children_count;
        }

        public List<ListsEntity> getChildren() {
            // Returns the stored list itself, so changes made through it affect this entity.
            return children;
        }

        public String getIp() {
            return HashUtils.safeString(ip);
        }

        public String getIp_address() {
            return ip_address;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public void setCreat_at(String creat_at) {
            this.creat_at = creat_at;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public void setLike_status(String like_status) {
            this.like_status = like_status;
        }

        public void setChildren_count(String children_count) {
            this.children_count = children_count;
        }

        public void setChildren(List<ListsEntity> children) {
            this.children = children;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIp_address(String ip_address) {
            this.ip_address = ip_address;
        }
    }


    /**
     * Serializable holder of an int shafa_time and a show string, reached through hasShaPinTime.
     * Like PagebarEntity, it has no toString of its own.
     */
    public static class ShaPinTime implements Serializable {
        private int shafa_time;
        private String show;

        public int getShafa_time() {
            return shafa_time;
        }

        public String getShow() {
            return show;
        }

        public void setShafa_time(int shafa_time) {
            this.shafa_time = shafa_time;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }

    /**
     * Declared after the nested classes but serialized and printed like the other fields; null
     * until set.
     */
    private ShaPinTime hasShaPinTime;

    public ShaPinTime getHasShaPinTime() {
        return hasShaPinTime;
    }

    public void setHasShaPinTime(ShaPinTime hasShaPinTime) {
        this.hasShaPinTime = hasShaPinTime;
    }

    @Override
    public String toString() {
        // Nested objects print with their own toString, which for PagebarEntity and ShaPinTime is
        // Object's default.
        return "VideoCommentListStruct{" +
                "pagebar=" + pagebar +
                ", lists=" + lists +
                ", essence=" + essence +
                ", hasShaPinTime=" + hasShaPinTime +
                '}';
    }
}
