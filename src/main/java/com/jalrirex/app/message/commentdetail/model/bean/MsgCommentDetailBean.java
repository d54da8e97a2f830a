/*
 * Data for the comment detail header: the original comment, the content it was left on, and the
 * users who liked it. CommentDetailAdapter shows the comment through CommentView, the content's
 * img_url and title through ContentView, and the like data through LikeView. The adapter also
 * hands this content to every reply row. The nested beans keep their fields as plain strings and
 * have only getters and setters.
 */
package com.jalrirex.app.message.commentdetail.model.bean;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.comment.model.VideoCommentListStruct;

import java.util.List;

public class MsgCommentDetailBean extends BaseBean {
    /**
     * Uses the same ListsEntity form as the replies, so one CommentView can render the original
     * comment and the replies alike.
     */
    private VideoCommentListStruct.ListsEntity comment;
    /**
     * Must be present when the row is bound, because ContentViewHolder reads its img_url and title
     * directly.
     */
    private ContentBean content;
    /**
     * Passed as is to LikeView.setData; this class reads nothing from it.
     */
    private LikeBean like;


    public VideoCommentListStruct.ListsEntity getComment() {
        return comment;
    }

    public ContentBean getContent() {
        return content;
    }

    public LikeBean getLike() {
        return like;
    }

    public void setComment(VideoCommentListStruct.ListsEntity comment) {
        this.comment = comment;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setLike(LikeBean like) {
        this.like = like;
    }

    /**
     * Like summary: the count is kept as the string received and is not parsed here, alongside the
     * users who liked.
     */
    public static class LikeBean {
        private String count;
        private List<UsersBean> users;

        public String getCount() {
            return count;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * One liker's id, name and avatar, each kept as a string.
         */
        public static class UsersBean {
            private String useravatar;
            private String userid;
            private String username;

            public String getUseravatar() {
                return useravatar;
            }

            public String getUserid() {
                return userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUseravatar(String useravatar) {
                this.useravatar = useravatar;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }

    /**
     * Extends BaseBean like the row types. Reply rows receive this from the detail bean at list
     * index 0, or an empty instance when index 0 holds something else.
     */
    public static class ContentBean extends BaseBean {
        /**
         * The allow flags stay as the strings received, and nothing in this class turns them into
         * booleans.
         */
        private String allow_audio_comment;
        private String allow_comment;
        private String app_id;
        private String catid;
        private String contentid;
        private String id;
        private String img_url;
        private JumpModel jump;
        private String module;
        private String title;

        public String getAllow_audio_comment() {
            return allow_audio_comment;
        }

        public String getAllow_comment() {
            return allow_comment;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getCatid() {
            return catid;
        }

        public String getContentid() {
            return contentid;
        }

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public JumpModel getJump() {
            return jump;
        }

        public String getModule() {
            return module;
        }

        public String getTitle() {
            return title;
        }

        public void setAllow_audio_comment(String allow_audio_comment) {
            this.allow_audio_comment = allow_audio_comment;
        }

        public void setAllow_comment(String allow_comment) {
            this.allow_comment = allow_comment;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump(JumpModel jump) {
            this.jump = jump;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
