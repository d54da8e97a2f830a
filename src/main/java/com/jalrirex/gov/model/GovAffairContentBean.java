/*
 * Holds one government-affairs content record: title and listing data, handling department, time
 * limits, item codes and jump settings, all as string fields with getters, setters and a toString.
 * getSwitch_type is the only method with logic. It removes two fixed markers from the jump type
 * and writes the result back into the field, so later getter calls and toString output depend on
 * whether it has run. Every other field is stored and returned as given, and reads null if never
 * set.
 */
package com.jalrirex.gov.model;

import core.util.base.ObjectUtils;

/**
 * 政务内容基础信息
 */
public class GovAffairContentBean extends GovBaseBean {
    /**
     * id and catid are strings. catid names the owning column by its id text only; no category
     * object is referenced.
     */
    private String id;//数据ID
    private String catid;//数据所属栏目
    private String typeid;
    private String title;//数据标题

    private String style;//数据的CSS样式
    private String thumb;
    private String keywords;
    private String description;
    private String posids;
    private String url;
    /**
     * listorder and status are text, so a numeric sort on listorder needs parsing first. Compared
     * as text, "10" sorts before "9".
     */
    private String listorder;//排序
    private String status;//状态
    private String sysadd;
    private String islink;
    private String username;//数据所有者用户名
    /**
     * inputtime and updatetime are described as timestamps but stored as strings. Convert them
     * before doing any time arithmetic. An unset one is null, not zero.
     */
    private String inputtime;//录入时间（时间戳）
    private String updatetime;//更新时间（时间戳）
    private String isgov;
    private String service_type;//服务事项
    private String do_type;
    private String inter_apply;//网上办理地址
    private String department;//办理部门
    private String window;//办理窗口
    /**
     * need_day and legal_day are day counts held as text. As strings, "15" compares below "5", so
     * parse them to numbers before comparing a promised limit with a statutory one.
     */
    private String need_day;//承诺时间，单位：天
    private String legal_day;//法定时间，单位：天
    private String index_url;
    private String is_child;
    private String arrchild;
    private String source_id;
    private String item_code;//事项编码
    private String item_type;//事项类别
    private String item_class;
    private String contacts;
    private String ante_trial;//前置审批情况
    private String confirm;//是否需要办理流水号
    private String proceedingsn;
    private String profit_unit;//执法及收益单位
    private String post;//执法岗位
    private String divide_job;//分工说明
    /**
     * switch_type, switch_value_android and switch_value_iphone are set independently. Only
     * switch_type is rewritten, and only when it is read through its getter.
     */
    private String switch_type;
    private String switch_value_android;
    private String switch_value_iphone;
    private String full_path;


    /**
     * All getters except getSwitch_type return the stored value unchanged.
     */
    public String getAnte_trial() {
        return ante_trial;
    }

    public String getArrchild() {
        return arrchild;
    }

    public String getCatid() {
        return catid;
    }

    public String getConfirm() {
        return confirm;
    }

    public String getContacts() {
        return contacts;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
    }

    public String getDivide_job() {
        return divide_job;
    }

    public String getDo_type() {
        return do_type;
    }

    public String getFull_path() {
        return full_path;
    }

    public String getId() {
        return id;
    }

    public String getIndex_url() {
        return index_url;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getInter_apply() {
        return inter_apply;
    }

    public String getIs_child() {
        return is_child;
    }

    public String getIsgov() {
        return isgov;
    }

    public String getIslink() {
        return islink;
    }

    public String getItem_class() {
        return item_class;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLegal_day() {
        return legal_day;
    }

    public String getListorder() {
        return listorder;
    }

    public String getNeed_day() {
        return need_day;
    }

    public String getPosids() {
        return posids;
    }

    public String getPost() {
        return post;
    }

    public String getProceedingsn() {
        return proceedingsn;
    }

    public String getProfit_unit() {
        return profit_unit;
    }

    public String getService_type() {
        return service_type;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    /**
     * 去掉 "official_account_" 和 "rmt_" 前缀后的跳转类型
     */
    public String getSwitch_type() {
        // The markers are removed only when ObjectUtils.isNotEmpty accepts the value. Otherwise
        // the field is returned exactly as it is.
        if (ObjectUtils.isNotEmpty(switch_type)) {
            // replace removes every occurrence of the marker anywhere in the text, not only at the
            // start. For example, "official_account_news" becomes "news", and
            // "a_official_account_b" becomes "a_b".
            if (switch_type.contains("official_account_")) {
                // The stripped value is assigned back to the field, so the raw text is gone after
                // the first read. A later setSwitch_type puts a raw value back until the next
                // read.
                switch_type = switch_type.replace("official_account_", "");
            }
            // The rmt_ pass runs on the result of the first pass. So "official_account_rmt_live"
            // loses "official_account_" and then "rmt_", ending as "live".
            if (switch_type.contains("rmt_")) {
                switch_type = switch_type.replace("rmt_", "");
            }
        }
        // Returns the field as it now stands. Calling the getter again repeats both passes on the
        // already-changed text.
        return switch_type;
    }

    public String getSwitch_value_android() {
        return switch_value_android;
    }

    public String getSwitch_value_iphone() {
        return switch_value_iphone;
    }

    public String getSysadd() {
        return sysadd;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getWindow() {
        return window;
    }

    /**
     * Setters store their argument with no checks, so null, empty or untrimmed text is kept as
     * given.
     */
    public void setAnte_trial(String ante_trial) {
        this.ante_trial = ante_trial;
    }

    public void setArrchild(String arrchild) {
        this.arrchild = arrchild;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDivide_job(String divide_job) {
        this.divide_job = divide_job;
    }

    public void setDo_type(String do_type) {
        this.do_type = do_type;
    }

    public void setFull_path(String full_path) {
        this.full_path = full_path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex_url(String index_url) {
        this.index_url = index_url;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setInter_apply(String inter_apply) {
        this.inter_apply = inter_apply;
    }

    public void setIs_child(String is_child) {
        this.is_child = is_child;
    }

    public void setIsgov(String isgov) {
        this.isgov = isgov;
    }

    public void setIslink(String islink) {
        this.islink = islink;
    }

    public void setItem_class(String item_class) {
        this.item_class = item_class;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLegal_day(String legal_day) {
        this.legal_day = legal_day;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public void setNeed_day(String need_day) {
        this.need_day = need_day;
    }

    public void setPosids(String posids) {
        this.posids = posids;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setProceedingsn(String proceedingsn) {
        this.proceedingsn = proceedingsn;
    }

    public void setProfit_unit(String profit_unit) {
        this.profit_unit = profit_unit;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Stores the raw value as given. Marker removal happens only inside getSwitch_type, not here.
     */
    public void setSwitch_type(String switch_type) {
        this.switch_type = switch_type;
    }

    public void setSwitch_value_android(String switch_value_android) {
        this.switch_value_android = switch_value_android;
    }

    public void setSwitch_value_iphone(String switch_value_iphone) {
        this.switch_value_iphone = switch_value_iphone;
    }

    public void setSysadd(String sysadd) {
        this.sysadd = sysadd;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWindow(String window) {
        this.window = window;
    }

    @Override
    public String toString() {
        // toString reads switch_type directly rather than through its getter. It shows the raw
        // value before any getSwitch_type call and the stripped value after one. Unset fields
        // print as 'null'.
        return "GovAffairContentBean{" +
                "id='" + id + '\'' +
                ", catid='" + catid + '\'' +
                ", typeid='" + typeid + '\'' +
                ", title='" + title + '\'' +
                ", style='" + style + '\'' +
                ", thumb='" + thumb + '\'' +
                ", keywords='" + keywords + '\'' +
                ", description='" + description + '\'' +
                ", posids='" + posids + '\'' +
                ", url='" + url + '\'' +
                ", listorder='" + listorder + '\'' +
                ", status='" + status + '\'' +
                ", sysadd='" + sysadd + '\'' +
                ", islink='" + islink + '\'' +
                ", username='" + username + '\'' +
                ", inputtime='" + inputtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", isgov='" + isgov + '\'' +
                ", service_type='" + service_type + '\'' +
                ", do_type='" + do_type + '\'' +
                ", inter_apply='" + inter_apply + '\'' +
                ", department='" + department + '\'' +
                ", window='" + window + '\'' +
                ", need_day='" + need_day + '\'' +
                ", legal_day='" + legal_day + '\'' +
                ", index_url='" + index_url + '\'' +
                ", is_child='" + is_child + '\'' +
                ", arrchild='" + arrchild + '\'' +
                ", source_id='" + source_id + '\'' +
                ", item_code='" + item_code + '\'' +
                ", item_type='" + item_type + '\'' +
                ", item_class='" + item_class + '\'' +
                ", contacts='" + contacts + '\'' +
                ", ante_trial='" + ante_trial + '\'' +
                ", confirm='" + confirm + '\'' +
                ", proceedingsn='" + proceedingsn + '\'' +
                ", profit_unit='" + profit_unit + '\'' +
                ", post='" + post + '\'' +
                ", divide_job='" + divide_job + '\'' +
                ", switch_type='" + switch_type + '\'' +
                ", switch_value_android='" + switch_value_android + '\'' +
                ", switch_value_iphone='" + switch_value_iphone + '\'' +
                ", full_path='" + full_path + '\'' +
                '}';
    }
}
