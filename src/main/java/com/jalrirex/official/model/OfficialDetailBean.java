/*
 * Holds one official account's detail as plain fields with getters and setters, plus a nested type
 * bean of id and name. Nothing is checked or computed, each field starts null, and values are
 * stored and returned by reference.
 */
package com.jalrirex.official.model;

import com.jalrirex.app.base.model.BaseBean;

import java.util.List;

/**
 * 政务号详情：名称、简介、头像与封面、所属位置、内容接口地址、类型与应用（服务）列表。
 */
public class OfficialDetailBean extends BaseBean {

    /**
     * Identifier of the account, kept as a string; no format is enforced.
     */
    private String official_id;
    private String name;
    private String note;
    private String logo;
    private String cover;
    private String description;
    private String position_id;
    /**
     * Kept exactly as set, with no check or normalising of its form.
     */
    private String content_api_base_url;
    private String url;
    /**
     * Null until setType runs, so callers reading getType().getName() need that check.
     */
    private TypeBean type;
    private List<OfficialServiceBean> applications;

    public String getOfficial_id() {
        return official_id;
    }

    public void setOfficial_id(String official_id) {
        this.official_id = official_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public String getContent_api_base_url() {
        return content_api_base_url;
    }

    public void setContent_api_base_url(String content_api_base_url) {
        this.content_api_base_url = content_api_base_url;
    }

    public String getUrl() {
        return url;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean;
     * null if never set.
     */
    public List<OfficialServiceBean> getApplications() {
        return applications;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list show
     * up here.
     */
    public void setApplications(List<OfficialServiceBean> applications) {
        this.applications = applications;
    }

    /** 政务号类型 */
    public static class TypeBean extends BaseBean {
        /**
         * Both type fields are strings and start null; no pairing between id and name is enforced.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
