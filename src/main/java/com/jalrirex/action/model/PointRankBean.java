/*
 * Holds one row of the weekly ranking list that AwardApi.getPointRank returns inside a ListResult.
 * Scores and positions are ints, week labels and bounds are strings, and user nests a UserInfo.
 * Getters and setters store and return values unchanged.
 */
package com.jalrirex.action.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.user.UserInfo;

/**
 * Award
 */
public class PointRankBean extends BaseBean {

    private String w_id;
    /**
     * uid and userid are separate fields; setting one leaves the other as it was.
     */
    private int uid;
    private String week;
    /**
     * The int fields read 0 until set, so a row with no score looks the same as one with a score
     * of zero.
     */
    private int week_total;
    /**
     * week_start and week_end stay as text; no date parsing is done here.
     */
    private String week_start;
    private String week_end;
    private int week_rank;
    private int userid;
    private UserInfo user;
    private String unit;

    public int getUid() {
        return uid;
    }

    public String getUnit() {
        return unit;
    }

    public UserInfo getUser() {
        return user;
    }

    public int getUserid() {
        return userid;
    }

    public String getW_id() {
        return w_id;
    }

    public String getWeek() {
        return week;
    }

    public String getWeek_end() {
        return week_end;
    }

    public int getWeek_rank() {
        return week_rank;
    }

    public String getWeek_start() {
        return week_start;
    }

    public int getWeek_total() {
        return week_total;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setW_id(String w_id) {
        this.w_id = w_id;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeek_end(String week_end) {
        this.week_end = week_end;
    }

    public void setWeek_rank(int week_rank) {
        this.week_rank = week_rank;
    }

    public void setWeek_start(String week_start) {
        this.week_start = week_start;
    }

    public void setWeek_total(int week_total) {
        this.week_total = week_total;
    }

    @Override
    public String toString() {
        // Prints every field for logging; null strings appear as 'null'.
        return "PointRankBean{" +
                "w_id='" + w_id + '\'' +
                ", uid=" + uid +
                ", week='" + week + '\'' +
                ", week_total=" + week_total +
                ", week_start='" + week_start + '\'' +
                ", week_end='" + week_end + '\'' +
                ", week_rank=" + week_rank +
                ", userid=" + userid +
                ", user=" + user +
                ", unit='" + unit + '\'' +
                '}';
    }
}
