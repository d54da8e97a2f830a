/*
 * Holds one check-in record, with every value kept as a string. MyPointActivity receives a list of
 * these through CheckInListCallback and marks each record's day on the calendar view.
 */
package com.jalrirex.mypoints.model;

import com.jalrirex.app.base.model.BaseBean;

public class PointCheckInBean extends BaseBean {
    private String fqr_id;//主键id
    private String fu_uid;//用户UID
    /**
     * showSignedDays splits this on "-" and keeps the third piece as the day, so the value needs
     * at least two dashes. For example, "2018-03-07" gives "07", while a null value or "2018-03"
     * makes that call throw.
     */
    private String fqr_date;//签到日期
    private String fqr_time;//说明:签到时间
    /**
     * This count and the flag below are strings, not int or boolean, so any reader of the bean has
     * to parse them itself.
     */
    private String fqr_lianxu;//连续签到次数
    private String fqr_iflianxu;//是否连续签到
    private String fqr_info;//所属积分策略


    public String getFqr_date() {
        return fqr_date;
    }

    public String getFqr_id() {
        return fqr_id;
    }

    public String getFqr_iflianxu() {
        return fqr_iflianxu;
    }

    public String getFqr_info() {
        return fqr_info;
    }

    public String getFqr_lianxu() {
        return fqr_lianxu;
    }

    public String getFqr_time() {
        return fqr_time;
    }

    public String getFu_uid() {
        return fu_uid;
    }

    public void setFqr_date(String fqr_date) {
        this.fqr_date = fqr_date;
    }

    public void setFqr_id(String fqr_id) {
        this.fqr_id = fqr_id;
    }

    public void setFqr_iflianxu(String fqr_iflianxu) {
        this.fqr_iflianxu = fqr_iflianxu;
    }

    public void setFqr_info(String fqr_info) {
        this.fqr_info = fqr_info;
    }

    public void setFqr_lianxu(String fqr_lianxu) {
        this.fqr_lianxu = fqr_lianxu;
    }

    public void setFqr_time(String fqr_time) {
        this.fqr_time = fqr_time;
    }

    public void setFu_uid(String fu_uid) {
        this.fu_uid = fu_uid;
    }

    @Override
    public String toString() {
        return "PointCheckInBean{" +
                "fqr_id='" + fqr_id + '\'' +
                ", fu_uid='" + fu_uid + '\'' +
                ", fqr_date='" + fqr_date + '\'' +
                ", fqr_time='" + fqr_time + '\'' +
                ", fqr_lianxu='" + fqr_lianxu + '\'' +
                ", fqr_iflianxu='" + fqr_iflianxu + '\'' +
                ", fqr_info='" + fqr_info + '\'' +
                '}';
    }
}
