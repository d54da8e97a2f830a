/*
 * Holds one entry of a previous ranking list; LastRankPointListData carries a list of these as the
 * reply to AwardApi.getLastRankPoints. Each getter and setter stores or returns its value
 * unchanged, with no checks or conversion. Most fields are strings, frig_time is the only number,
 * and user nests a UserInfo.
 */
package com.jalrirex.action.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.user.UserInfo;

/**
 * Award
 */
public class LastPointRankBean extends BaseBean {

    /**
     * Id-like values are kept as strings, so leading zeros or non-digit ids survive unchanged.
     */
    private String frig_id;
    private String fa_id;
    private String fc_id;
    private String fu_uid;
    private String frig_way;
    /**
     * The only numeric field; it reads 0 until set.
     */
    private long frig_time;
    private String fa_exchange_end_time;
    /**
     * Kept as text, so callers must parse it before doing arithmetic.
     */
    private String fa_exchange_days;
    private String status;
    private String fa_pic_small;
    private String fa_title;
    private String fa_way;
    private String frig_way_info;
    private String frig_end_info;
    private String frig_end_mark;
    /**
     * Held as a string, so ordering by it is textual: "10" sorts before "3" unless it is parsed to
     * a number first.
     */
    private String week_rank_number;
    /**
     * Nested user data; null until set, and printed by toString through UserInfo's own toString.
     */
    private UserInfo user;

    public String getFa_exchange_days() {
        return fa_exchange_days;
    }

    public String getFa_exchange_end_time() {
        return fa_exchange_end_time;
    }

    public String getFa_id() {
        return fa_id;
    }

    public String getFa_pic_small() {
        return fa_pic_small;
    }

    public String getFa_title() {
        return fa_title;
    }

    public String getFa_way() {
        return fa_way;
    }

    public String getFc_id() {
        return fc_id;
    }

    public String getFrig_end_info() {
        return frig_end_info;
    }

    public String getFrig_end_mark() {
        return frig_end_mark;
    }

    public String getFrig_id() {
        return frig_id;
    }

    public long getFrig_time() {
        return frig_time;
    }

    public String getFrig_way() {
        return frig_way;
    }

    public String getFrig_way_info() {
        return frig_way_info;
    }

    public String getFu_uid() {
        return fu_uid;
    }

    public String getStatus() {
        return status;
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * Returns the stored text unchanged, or null if it was never set.
     */
    public String getWeek_rank_number() {
        return week_rank_number;
    }

    public void setFa_exchange_days(String fa_exchange_days) {
        this.fa_exchange_days = fa_exchange_days;
    }

    public void setFa_exchange_end_time(String fa_exchange_end_time) {
        this.fa_exchange_end_time = fa_exchange_end_time;
    }

    public void setFa_id(String fa_id) {
        this.fa_id = fa_id;
    }

    public void setFa_pic_small(String fa_pic_small) {
        this.fa_pic_small = fa_pic_small;
    }

    public void setFa_title(String fa_title) {
        this.fa_title = fa_title;
    }

    public void setFa_way(String fa_way) {
        this.fa_way = fa_way;
    }

    public void setFc_id(String fc_id) {
        this.fc_id = fc_id;
    }

    public void setFrig_end_info(String frig_end_info) {
        this.frig_end_info = frig_end_info;
    }

    public void setFrig_end_mark(String frig_end_mark) {
        this.frig_end_mark = frig_end_mark;
    }

    public void setFrig_id(String frig_id) {
        this.frig_id = frig_id;
    }

    public void setFrig_time(long frig_time) {
        this.frig_time = frig_time;
    }

    public void setFrig_way(String frig_way) {
        this.frig_way = frig_way;
    }

    public void setFrig_way_info(String frig_way_info) {
        this.frig_way_info = frig_way_info;
    }

    public void setFu_uid(String fu_uid) {
        this.fu_uid = fu_uid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setWeek_rank_number(String week_rank_number) {
        this.week_rank_number = week_rank_number;
    }

    /**
     * Builds a one-line dump for logs; String fields are quoted and a null one prints as the text
     * null, e.g. fa_id='null'.
     */
    @Override
    public String toString() {
        return "LastPointRankBean{" +
                "frig_id='" + frig_id + '\'' +
                ", fa_id='" + fa_id + '\'' +
                ", fc_id='" + fc_id + '\'' +
                ", fu_uid='" + fu_uid + '\'' +
                ", frig_way='" + frig_way + '\'' +
                ", frig_time=" + frig_time +
                ", fa_exchange_end_time='" + fa_exchange_end_time + '\'' +
                ", fa_exchange_days='" + fa_exchange_days + '\'' +
                ", status='" + status + '\'' +
                ", fa_pic_small='" + fa_pic_small + '\'' +
                ", fa_title='" + fa_title + '\'' +
                ", fa_way='" + fa_way + '\'' +
                ", frig_way_info='" + frig_way_info + '\'' +
                ", frig_end_info='" + frig_end_info + '\'' +
                ", frig_end_mark='" + frig_end_mark + '\'' +
                ", user=" + user +
                '}';
    }
}
