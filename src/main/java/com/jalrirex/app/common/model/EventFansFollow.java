/*
 * Carries a user id with that user's follow status code and fan count, and turns the status into a
 * yes-or-no follow answer.
 */
package com.jalrirex.app.common.model;

public class EventFansFollow {
    private String userId;//用户id
    private String follow_status;//关注状态 1 已关注  2  互相关注  3  未关注
    private int fans_count;//粉丝数量


    public int getFans_count() {
        return fans_count;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * "1" or "2" gives true, and "3" gives false. Calling equals on the literals means a null
     * status also gives false instead of throwing.
     */
    public boolean isFollow() {
        return "1".equals(follow_status)||"2".equals(follow_status);
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
