/*
 * Holds one vote subject as a mutable bean: 21 String fields, such as dates, limits and flags,
 * three int counters and a list of Options entries. Values are stored through the setters and read
 * through the getters. Each String getter passes its field through HashUtils.safeString, while the
 * int getters and getOptions return the stored value as is. No method checks or relates one field
 * to another, so keeping optionnumber in line with the size of options is up to whoever fills the
 * object. toString reads the fields directly, so its text can differ from what the getters return.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 投票真实数据类
 *
 */
public class VoteData implements Serializable{
    /**
     * All String fields start as null until their setter runs, and each setter keeps whatever it
     * receives, including null or an empty string.
     */
    private String   subjectid;
    private String   siteid;
    private String   subject;
    private String   ismultiple;
    private String   ischeckbox;
    private String   credit;
    private String   addtime;
    private String   fromdate;
    private String   todate;
    private String   interval;
    private String   enabled;
    private String   template;
    private String   description;
    private String   listorder;
    private String   allowguest;
    private String   maxval;
    private String   minval;
    private String   allowview;
    private String   optionnumber;
    private String   votenumber;
    private String   voted;
    
    /**
     * The three int fields start at 0. Unlike the String fields, their getters return them with no
     * HashUtils call.
     */
    private int      status;
    private int      votes;//代表参与人数
    private int      total;//代表参与次数
    
    /**
     * Held by reference: setOptions keeps the caller's list object and getOptions hands that same
     * object back, so a change made through either side is seen by the other.
     */
    private List<Options> options;

    /**
     * Like every String getter in this class, it returns the field passed through
     * HashUtils.safeString, not the raw field.
     */
    public String getAddtime() {
        return HashUtils.safeString(addtime);
    }

    public String getAllowguest() {
        return HashUtils.safeString(allowguest);
    }

    public String getAllowview() {
        return HashUtils.safeString(allowview);
    }

    public String getCredit() {
        return HashUtils.safeString(credit);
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

    public String getInterval() {
        return HashUtils.safeString(interval);
    }

    public String getIscheckbox() {
        return HashUtils.safeString(ischeckbox);
    }

    public String getIsmultiple() {
        return HashUtils.safeString(ismultiple);
    }

    public String getListorder() {
        return HashUtils.safeString(listorder);
    }

    public String getMaxval() {
        return HashUtils.safeString(maxval);
    }

    public String getMinval() {
        return HashUtils.safeString(minval);
    }

    public String getOptionnumber() {
        return HashUtils.safeString(optionnumber);
    }

    /**
     * Returns null if setOptions was never called, because nothing else in the class creates the
     * list.
     */
    public List<Options> getOptions() {
        return options;
    }

    public String getSiteid() {
        return HashUtils.safeString(siteid);
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return HashUtils.safeString(subject);
    }

    public String getSubjectid() {
        return HashUtils.safeString(subjectid);
    }

    public String getTemplate() {
        return HashUtils.safeString(template);
    }

    public String getTodate() {
        return HashUtils.safeString(todate);
    }

    /**
     * total and votes are set independently, and nothing here keeps total at or above votes. For
     * example, votes 3 and total 5 are stored exactly as given, and so are votes 5 and total 3.
     */
    public int getTotal() {
        return total;
    }

    public String getVoted() {
        return HashUtils.safeString(voted);
    }

    public String getVotenumber() {
        return HashUtils.safeString(votenumber);
    }

    public int getVotes() {
        return votes;
    }

    /**
     * Setters do no checking or trimming. Any treatment of a value happens only later, in the
     * matching getter.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAllowguest(String allowguest) {
        this.allowguest = allowguest;
    }

    public void setAllowview(String allowview) {
        this.allowview = allowview;
    }

    public void setCredit(String credit) {
        this.credit = credit;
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

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setIscheckbox(String ischeckbox) {
        this.ischeckbox = ischeckbox;
    }

    public void setIsmultiple(String ismultiple) {
        this.ismultiple = ismultiple;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }
    
    public void setMaxval(String maxval) {
        this.maxval = maxval;
    }

    public void setMinval(String minval) {
        this.minval = minval;
    }

    public void setOptionnumber(String optionnumber) {
        this.optionnumber = optionnumber;
    }

    public void setOptions(List<Options> options) {
        this.options = options;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVoted(String voted) {
        this.voted = voted;
    }
    
    public void setVotenumber(String votenumber) {
        this.votenumber = votenumber;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    @Override
    public String toString() {
        // Builds the text from the raw fields, not the getters. A field never set prints as null
        // through Java string concatenation, and options prints with List's toString, which calls
        // toString on each Options element.
        return "VoteData{" +
                "subjectid='" + subjectid + '\'' +
                ", siteid='" + siteid + '\'' +
                ", subject='" + subject + '\'' +
                ", ismultiple='" + ismultiple + '\'' +
                ", ischeckbox='" + ischeckbox + '\'' +
                ", credit='" + credit + '\'' +
                ", addtime='" + addtime + '\'' +
                ", fromdate='" + fromdate + '\'' +
                ", todate='" + todate + '\'' +
                ", interval='" + interval + '\'' +
                ", enabled='" + enabled + '\'' +
                ", template='" + template + '\'' +
                ", description='" + description + '\'' +
                ", listorder='" + listorder + '\'' +
                ", allowguest='" + allowguest + '\'' +
                ", maxval='" + maxval + '\'' +
                ", minval='" + minval + '\'' +
                ", allowview='" + allowview + '\'' +
                ", optionnumber='" + optionnumber + '\'' +
                ", votenumber='" + votenumber + '\'' +
                ", voted='" + voted + '\'' +
                ", status=" + status +
                ", votes=" + votes +
                ", total=" + total +
                ", options=" + options +
                '}';
    }
}
