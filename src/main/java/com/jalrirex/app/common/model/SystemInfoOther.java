/*
 * Holds many independent settings as strings, ints, one boxed Integer and a list, each with a
 * plain getter and setter, and is Serializable at version 1. Each accessor touches exactly one
 * field, and every setter stores its argument as given, with no check or conversion. The toString
 * form covers only panda, shuangbai, the three nianhua fields and infogetor.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Further system settings. Only panda, shuangbai and the three nianhua getters go through
 * HashUtils.safeString; every other getter returns the stored value.
 */
public class SystemInfoOther implements Serializable
{
    /**
     * Pinned at 1. Any object stored in feed must also be Serializable, or default serialization
     * of this object throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    
    // 使用协议页面
    private String license;
    private String panda;
    private String shuangbai;
    private String nianhua_huan;
    private String nianhua_cai;
    private String nianhua_guanlian;
    /**
     * A boxed Integer initialised to 0, so a new object reads 0 rather than null.
     * setInfogetor(null) still stores null, and unboxing that result into an int would then throw
     * NullPointerException.
     */
    private Integer infogetor = 0;
    private String elder_url;
    // 反馈问题
    private String user_feedback_url;
    // 会员认证
    private String user_certification_url;
    //服务食堂
    private String service_canteen;
    private String global_thumb_share;
    //举报的栏目ID
    private String report_catid;
    private String store_catid;
    /**
     * The list is kept by reference. setFeed does not copy it, and getFeed hands back the same
     * list, so changes on either side are shared.
     */
    private List<FeedBean> feed;
    private String default_selected_rss_id;
    private String ar_news_catid;
    private String usercenter_ad_id;
    private String usercenter_service_menuid;
    private String search_ad_catid;
    private String search_hot_key_catid;
    private String content_css;
    private String content_multivideo_js;
    private String privacy_agreement_url;
    private String short_privacy_agreement_url;
    private String points_rule_url;
    private String sc_data_statistics_area_id;
    /**
     * These two counts are primitive ints, so when they are never set they read 0 rather than
     * null.
     */
    private int seclogin_toast_times_perday;
    private int seclogin_toast_days_interval;


    public String getAr_news_catid() {
        return ar_news_catid;
    }

    public String getContent_css() {
        return content_css;
    }

    public String getContent_multivideo_js() {
        return content_multivideo_js;
    }

    public String getDefault_selected_rss_id() {
        return default_selected_rss_id;
    }

    public String getElder_url() {
        return elder_url;
    }

    public List<FeedBean> getFeed() {
        return feed;
    }

    public String getGlobal_thumb_share() {
        return global_thumb_share;
    }

    /**
     * Returns the boxed value as stored: 0 by default, or null after setInfogetor(null).
     */
    public Integer getInfogetor()
    {
        return infogetor;
    }

    public String getLicense()
    {
        return license;
    }

    public String getNianhua_cai()
    {
        return HashUtils.safeString(nianhua_cai);
    }

    public String getNianhua_guanlian()
    {
        return HashUtils.safeString(nianhua_guanlian);
    }

    public String getNianhua_huan()
    {
        return HashUtils.safeString(nianhua_huan);
    }

    public String getPanda()
    {
        return HashUtils.safeString(panda);
    }

    public String getPoints_rule_url() {
        return points_rule_url;
    }

    public String getPrivacy_agreement_url() {
        return privacy_agreement_url;
    }

    public String getReport_catid() {
        return report_catid;
    }

    public String getSc_data_statistics_area_id() {
        return sc_data_statistics_area_id;
    }

    public String getSearch_ad_catid() {
        return search_ad_catid;
    }

    public String getSearch_hot_key_catid() {
        return search_hot_key_catid;
    }

    /**
     * Returned unchanged. A value of 0 is indistinguishable from a count that was never set.
     */
    public int getSeclogin_toast_days_interval() {
        return seclogin_toast_days_interval;
    }

    public int getSeclogin_toast_times_perday() {
        return seclogin_toast_times_perday;
    }

    public String getService_canteen() {
        return service_canteen;
    }

    public String getShort_privacy_agreement_url() {
        return short_privacy_agreement_url;
    }

    public String getShuangbai()
    {
        return HashUtils.safeString(shuangbai);
    }

    public String getStore_catid() {
        return store_catid;
    }

    public String getUser_certification_url() {
        return user_certification_url;
    }

    public String getUser_feedback_url() {
        return user_feedback_url;
    }

    public String getUsercenter_ad_id() {
        return usercenter_ad_id;
    }

    public String getUsercenter_service_menuid() {
        return usercenter_service_menuid;
    }

    public void setAr_news_catid(String ar_news_catid) {
        this.ar_news_catid = ar_news_catid;
    }

    public void setContent_css(String content_css) {
        this.content_css = content_css;
    }

    public void setContent_multivideo_js(String content_multivideo_js) {
        this.content_multivideo_js = content_multivideo_js;
    }

    public void setDefault_selected_rss_id(String default_selected_rss_id) {
        this.default_selected_rss_id = default_selected_rss_id;
    }

    public void setElder_url(String elder_url) {
        this.elder_url = elder_url;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setFeed(List<FeedBean> feed) {
        this.feed = feed;
    }

    public void setGlobal_thumb_share(String global_thumb_share) {
        this.global_thumb_share = global_thumb_share;
    }

    /**
     * Accepts null, which replaces the initial 0.
     */
    public void setInfogetor(Integer infogetor)
    {
        this.infogetor = infogetor;
    }

    public void setLicense(String license)
    {
        this.license = license;
    }

    public void setNianhua_cai(String nianhua_cai)
    {
        this.nianhua_cai = nianhua_cai;
    }

    public void setNianhua_guanlian(String nianhua_guanlian)
    {
        this.nianhua_guanlian = nianhua_guanlian;
    }

    public void setNianhua_huan(String nianhua_huan)
    {
        this.nianhua_huan = nianhua_huan;
    }

    public void setPanda(String panda)
    {
        this.panda = panda;
    }

    public void setPoints_rule_url(String points_rule_url) {
        this.points_rule_url = points_rule_url;
    }

    public void setPrivacy_agreement_url(String privacy_agreement_url) {
        this.privacy_agreement_url = privacy_agreement_url;
    }

    public void setReport_catid(String report_catid) {
        this.report_catid = report_catid;
    }

    public void setSc_data_statistics_area_id(String sc_data_statistics_area_id) {
        this.sc_data_statistics_area_id = sc_data_statistics_area_id;
    }

    public void setSearch_ad_catid(String search_ad_catid) {
        this.search_ad_catid = search_ad_catid;
    }

    public void setSearch_hot_key_catid(String search_hot_key_catid) {
        this.search_hot_key_catid = search_hot_key_catid;
    }

    public void setSeclogin_toast_days_interval(int seclogin_toast_days_interval) {
        this.seclogin_toast_days_interval = seclogin_toast_days_interval;
    }

    public void setSeclogin_toast_times_perday(int seclogin_toast_times_perday) {
        this.seclogin_toast_times_perday = seclogin_toast_times_perday;
    }

    public void setService_canteen(String service_canteen) {
        this.service_canteen = service_canteen;
    }

    public void setShort_privacy_agreement_url(String short_privacy_agreement_url) {
        this.short_privacy_agreement_url = short_privacy_agreement_url;
    }

    public void setShuangbai(String shuangbai)
    {
        this.shuangbai = shuangbai;
    }

    public void setStore_catid(String store_catid) {
        this.store_catid = store_catid;
    }

    public void setUser_certification_url(String user_certification_url) {
        this.user_certification_url = user_certification_url;
    }

    public void setUser_feedback_url(String user_feedback_url) {
        this.user_feedback_url = user_feedback_url;
    }

    public void setUsercenter_ad_id(String usercenter_ad_id) {
        this.usercenter_ad_id = usercenter_ad_id;
    }

    public void setUsercenter_service_menuid(String usercenter_service_menuid) {
        this.usercenter_service_menuid = usercenter_service_menuid;
    }

    @Override
    public String toString()
    {
        // None of the url, catid, id or count fields appear in this string.
        return "SystemInfoOther [panda=" + panda + ", shuangbai=" + shuangbai + ", nianhua_cai=" + nianhua_cai + ", nianhua_guanlian=" + nianhua_guanlian + ", nianhua_huan=" + nianhua_huan + ", infogetor=" + infogetor + "]";
    }

    /**
     * Instance accessor for the constant, which returns 1 for every object.
     */
    public long getSerialversionuid()
    {
        return serialVersionUID;
    }

}
