/*
 * Data holder for one user entry: a user id and an avatar string, both null until set.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

/**
 * 点赞用户（zan_list 条目）
 */
@SuppressWarnings("serial")
public class LikeUserBean extends BaseEntity {

    private String userid;
    private String avatar;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
