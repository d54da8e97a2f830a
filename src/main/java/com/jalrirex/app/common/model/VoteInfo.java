/*
 * Carries the summary fields of a vote subject as ten Strings. It is built either all at once
 * through the ten-argument constructor or field by field through the setters. Every getter returns
 * its field passed through HashUtils.safeString, while toString shows the raw fields. It extends
 * BaseBean and adds nothing beyond these accessors.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 信息相关的类
 */
public class VoteInfo extends BaseBean{
    private static final long serialVersionUID = 1L;
    private String   subjectid;
    private String   siteid;
    private String   subject;
    private String   addtime;
    private String   fromdate;
    private String   todate;
    private String   description;
    private String   allowguest;
    private String   enabled;
    private String   mob_url;
    
    /**
     * The arguments are positional and all Strings, so swapping two of them, such as fromdate and
     * todate, still compiles and silently stores each value in the other field. mob_url comes
     * last.
     */
    public VoteInfo(String subjectid, String siteid, String subject, String addtime, String fromdate, String todate,
                    String description, String allowguest, String enabled,String mob_url) {
        this.subjectid = subjectid;
        this.siteid = siteid;
        this.subject = subject;
        this.addtime = addtime;
        this.fromdate = fromdate;
        this.todate = todate;
        this.description = description;
        this.allowguest = allowguest;
        this.enabled = enabled;
        this.mob_url = mob_url;
    }

    /**
     * Same pattern as the other getters: the stored value is passed through HashUtils.safeString
     * before it is returned.
     */
    public String getAddtime() {
        return HashUtils.safeString(addtime);
    }

    public String getAllowguest() {
        return HashUtils.safeString(allowguest);
    }

    public String getDescription() {
        return HashUtils.safeString(description);
    }

    public String getEnabled() {
        return HashUtils.safeString(enabled);
    }

    public String getFromdate() {
        return HashUtils.safeString(fromdate);
    }

    public String getMob_url() {
        return HashUtils.safeString(mob_url);
    }

    public String getSiteid() {
        return HashUtils.safeString(siteid);
    }

    public String getSubject() {
        return HashUtils.safeString(subject);
    }

    public String getSubjectid() {
        return HashUtils.safeString(subjectid);
    }

    public String getTodate() {
        return HashUtils.safeString(todate);
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAllowguest(String allowguest) {
        this.allowguest = allowguest;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public void setMob_url(String mob_url) {
        this.mob_url = mob_url;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    @Override
    public String toString() {
        // Uses the fields directly, so a field that is null appears as the text null, not as
        // whatever the getters would return.
        return "VoteInfo [subjectid=" + subjectid + ", siteid=" + siteid + ", subject=" + subject + ", addtime=" + addtime + ", fromdate="
                        + fromdate + ", todate=" + todate + ", description=" + description + ", allowguest=" + allowguest + ", enabled="
                        + enabled + ", mob_url="+mob_url+"]";
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public VoteInfo() {

    }

    /**
     * Returns the class's serialVersionUID constant, 1, through an ordinary instance getter.
     */
    public long getSerialversionuid() {
        return serialVersionUID;
    }
}
