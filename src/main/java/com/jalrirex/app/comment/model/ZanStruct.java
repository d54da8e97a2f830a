/*
 * Carries the count and the status returned after a like action; like_status is kept as the
 * server's text and is not parsed here.
 */
package com.jalrirex.app.comment.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 评论点赞结果：点赞后的数量与状态。
 */
public class ZanStruct extends BaseBean {

    private int like_count;
    private String like_status;

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }
}
