/*
 * Holds one record as flat fields. Every field is a String except current (one VersionBean),
 * resource (a list of strings) and historys (a list of VersionBean). Gson's SerializedName is
 * imported, so under Gson each field name is also its JSON key, and the single override maps the
 * JSON key "package" onto packageX. Getters return each value or list reference unchanged and
 * setters overwrite it, with no parsing, trimming or null handling.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 应用信息bean
 */
public class AppDetailsInfor extends BaseBean {

    /**
     * Every field from here through cate_logo is a String, even those whose names suggest numbers
     * or times, so callers must parse them and handle values that do not parse.
     */
    private String app_id;
    private String app_title;
    private String app_ctitle;
    private String app_stitle;
    private String app_recomment;
    private String app_logo;
    private String app_type;
    private String app_grade;
    /**
     * app_down, app_grade, app_visitors and app_order are kept as text; compared as strings, "10"
     * sorts before "9", so sort numerically only after parsing.
     */
    private String app_down;
    private String app_tags;
    private String app_visitors;
    private String app_order;
    private String app_company;
    private String app_company_url;
    private String app_desc;
    /**
     * app_update_time and create_time are plain strings, and no format is enforced here.
     */
    private String app_update_time;
    /**
     * ios_last_version and android_last_version are held side by side; nothing in this class picks
     * one by platform.
     */
    private String ios_last_version;
    private String android_last_version;
    private String app_seokey;
    private String app_seodesc;
    private String app_comments;
    /**
     * parent_id, charge_app_id, type_id, data_app_id, uid, last_cate_id and cate_id are
     * independent strings with no cross-check between them.
     */
    private String parent_id;
    private String charge_app_id;
    private String type_id;
    private String create_time;
    private String app_ckey;
    private String app_cdesc;
    private String data_app_id;
    private String uid;
    private String last_cate_id;
    private String cate_id;
    private String cat_show;
    private String corder;
    private String cname;
    private String cname_py;
    private String app_ios_appstore_appid;
    private String cdesc;
    private String ctitle;
    private String ckey;
    private String cate_logo;

    /**
     * current is a nested object, not a string; it stays null until set, so reading its fields
     * needs a null check first.
     */
    private VersionBean current;
    /**
     * resource and historys keep whatever list was set, in its given order; the class does not
     * sort or de-duplicate them.
     */
    private List<String> resource;

    private List<VersionBean> historys;

    public String getAndroid_last_version() {
        return android_last_version;
    }

    public String getApp_cdesc() {
        return app_cdesc;
    }

    public String getApp_ckey() {
        return app_ckey;
    }

    public String getApp_comments() {
        return app_comments;
    }

    public String getApp_company() {
        return app_company;
    }

    public String getApp_company_url() {
        return app_company_url;
    }

    public String getApp_ctitle() {
        return app_ctitle;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public String getApp_down() {
        return app_down;
    }

    public String getApp_grade() {
        return app_grade;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_ios_appstore_appid() {
        return app_ios_appstore_appid;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public String getApp_order() {
        return app_order;
    }

    public String getApp_recomment() {
        return app_recomment;
    }

    public String getApp_seodesc() {
        return app_seodesc;
    }

    public String getApp_seokey() {
        return app_seokey;
    }

    public String getApp_stitle() {
        return app_stitle;
    }

    public String getApp_tags() {
        return app_tags;
    }

    public String getApp_title() {
        return app_title;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getApp_update_time() {
        return app_update_time;
    }

    public String getApp_visitors() {
        return app_visitors;
    }

    public String getCat_show() {
        return cat_show;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_logo() {
        return cate_logo;
    }

    public String getCdesc() {
        return cdesc;
    }

    public String getCharge_app_id() {
        return charge_app_id;
    }

    public String getCkey() {
        return ckey;
    }

    public String getCname() {
        return cname;
    }

    public String getCname_py() {
        return cname_py;
    }

    public String getCorder() {
        return corder;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCtitle() {
        return ctitle;
    }

    /**
     * Returns the stored VersionBean itself, so changes made through it alter this record.
     */
    public VersionBean getCurrent() {
        return current;
    }

    public String getData_app_id() {
        return data_app_id;
    }

    /**
     * Returns the list reference, not a copy, so adding to or removing from it changes this bean.
     */
    public List<VersionBean> getHistorys() {
        return historys;
    }

    public String getIos_last_version() {
        return ios_last_version;
    }

    public String getLast_cate_id() {
        return last_cate_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    /**
     * Shares the list the same way getHistorys does: the caller receives the stored list and may
     * get null.
     */
    public List<String> getResource() {
        return resource;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUid() {
        return uid;
    }

    public void setAndroid_last_version(String android_last_version) {
        this.android_last_version = android_last_version;
    }

    public void setApp_cdesc(String app_cdesc) {
        this.app_cdesc = app_cdesc;
    }

    public void setApp_ckey(String app_ckey) {
        this.app_ckey = app_ckey;
    }

    public void setApp_comments(String app_comments) {
        this.app_comments = app_comments;
    }

    public void setApp_company(String app_company) {
        this.app_company = app_company;
    }

    public void setApp_company_url(String app_company_url) {
        this.app_company_url = app_company_url;
    }

    public void setApp_ctitle(String app_ctitle) {
        this.app_ctitle = app_ctitle;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public void setApp_down(String app_down) {
        this.app_down = app_down;
    }

    public void setApp_grade(String app_grade) {
        this.app_grade = app_grade;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_ios_appstore_appid(String app_ios_appstore_appid) {
        this.app_ios_appstore_appid = app_ios_appstore_appid;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public void setApp_order(String app_order) {
        this.app_order = app_order;
    }

    public void setApp_recomment(String app_recomment) {
        this.app_recomment = app_recomment;
    }

    public void setApp_seodesc(String app_seodesc) {
        this.app_seodesc = app_seodesc;
    }

    public void setApp_seokey(String app_seokey) {
        this.app_seokey = app_seokey;
    }

    public void setApp_stitle(String app_stitle) {
        this.app_stitle = app_stitle;
    }

    public void setApp_tags(String app_tags) {
        this.app_tags = app_tags;
    }

    public void setApp_title(String app_title) {
        this.app_title = app_title;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setApp_update_time(String app_update_time) {
        this.app_update_time = app_update_time;
    }

    public void setApp_visitors(String app_visitors) {
        this.app_visitors = app_visitors;
    }

    public void setCat_show(String cat_show) {
        this.cat_show = cat_show;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_logo(String cate_logo) {
        this.cate_logo = cate_logo;
    }

    public void setCdesc(String cdesc) {
        this.cdesc = cdesc;
    }

    public void setCharge_app_id(String charge_app_id) {
        this.charge_app_id = charge_app_id;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCname_py(String cname_py) {
        this.cname_py = cname_py;
    }

    public void setCorder(String corder) {
        this.corder = corder;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }

    /**
     * Stores the reference passed in, so later changes the caller makes to that VersionBean are
     * visible here.
     */
    public void setCurrent(VersionBean current) {
        this.current = current;
    }

    public void setData_app_id(String data_app_id) {
        this.data_app_id = data_app_id;
    }

    /**
     * Keeps the caller's list as is, including null or an empty list; no copy is taken.
     */
    public void setHistorys(List<VersionBean> historys) {
        this.historys = historys;
    }

    public void setIos_last_version(String ios_last_version) {
        this.ios_last_version = ios_last_version;
    }

    public void setLast_cate_id(String last_cate_id) {
        this.last_cate_id = last_cate_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Same as setHistorys: the list is stored by reference.
     */
    public void setResource(List<String> resource) {
        this.resource = resource;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Unlike the outer class, it does not extend BaseBean and implements no interface; outside
     * this file it is named AppDetailsInfor.VersionBean.
     */
    public static class VersionBean {
        private String version;
        /**
         * version_code, revision_code, update_time, size and minSdkVersion are ints, so any unset
         * one reads as 0 and a value above 2147483647 cannot be held.
         */
        private int version_code;
        private int revision_code;
        /**
         * update_time is an int here but a long in AppUpdateInfor, so a value copied from there
         * may need a narrowing cast.
         */
        private int update_time;
        private String description;
        /**
         * is_force_update is a primitive boolean, so an absent value reads as false; its getter
         * follows the isXxx pattern and is named isIs_force_update.
         */
        private boolean is_force_update;
        private String download_url;
        private int size;
        /**
         * package is a Java keyword and cannot be a field name, so the field is called packageX
         * and this annotation tells Gson to read and write it under the JSON key "package".
         */
        @SerializedName("package")
        private String packageX;
        /**
         * system is free text, and nothing here limits it to particular values.
         */
        private String system;
        private int minSdkVersion;
        /**
         * permissions is stored by reference and may be null or empty.
         */
        private List<String> permissions;

        public String getDescription() {
            return description;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getMinSdkVersion() {
            return minSdkVersion;
        }

        /**
         * Named after the field, not the JSON key; renaming this getter does not affect Gson,
         * which works on fields.
         */
        public String getPackageX() {
            return packageX;
        }

        /**
         * Returns the stored list itself, so changes a caller makes affect this VersionBean.
         */
        public List<String> getPermissions() {
            return permissions;
        }

        public int getRevision_code() {
            return revision_code;
        }

        /**
         * size is an int here, whereas AppUpdateInfor keeps size as a long.
         */
        public int getSize() {
            return size;
        }

        public String getSystem() {
            return system;
        }

        /**
         * Returns whatever int was set, with no unit conversion.
         */
        public int getUpdate_time() {
            return update_time;
        }

        public String getVersion() {
            return version;
        }

        public int getVersion_code() {
            return version_code;
        }

        public boolean isIs_force_update() {
            return is_force_update;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setIs_force_update(boolean is_force_update) {
            this.is_force_update = is_force_update;
        }

        public void setMinSdkVersion(int minSdkVersion) {
            this.minSdkVersion = minSdkVersion;
        }

        /**
         * Renaming the field alone keeps the JSON mapping as long as the SerializedName annotation
         * stays, since the annotation, not the name, sets the key.
         */
        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPermissions(List<String> permissions) {
            this.permissions = permissions;
        }

        public void setRevision_code(int revision_code) {
            this.revision_code = revision_code;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }
    }
}
