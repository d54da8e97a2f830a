/*
 * Holds the settings of one typed column or block entry as strings plus one JumpModel. Every field
 * is filled by a setter, since no constructor is declared, so each starts null. Some getters pass
 * their field through HashUtils.safeString, and the others return it raw, so callers of the raw
 * ones must allow for null. getSwitch_type returns the stored jump type with two markers removed,
 * while getSwitch_type1 returns it unchanged, so the caller picks the form it needs.
 */
package com.jalrirex.app.common.model;

import core.util.base.ObjectUtils;
import core.util.base.HashUtils;

import com.jalrirex.app.base.model.JumpModel;

import java.io.Serializable;

/**
 * 新咨询首页Type栏目数据
 */
public class TypeDataEntity implements Serializable {
    /**
     * Declaring the id keeps Java serialization from deriving one from the class shape, so adding
     * a field does not by itself make old serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String            type_id;                 // 类型id. 可选值: pic, live,
                                                       // game_specail,
                                                       // game_products, vod
    private String            catid;
    private String            banner_catid;            // 头条及新闻轮播图 catid
    private String            live_catid;              // 直播轮播栏目 catid。为空或者没这个字段，则为不使用直播轮播页面
    private String            vod_banner_catid;
    private String            vod_catlist_catid;
    private String            vod_more_catid;
    private String            gameurl;                 // 类型为 game_special 和
                                                       // game_products时，跳转到的地址
    private String            target;                  // type1, type2 类型点击后的链接
    private String            url;                     // type3 类型点击后的链接 ,也做广告跳转字段
                                                       // ，针对不同的type有不同的用处
    private String            number;                  // type3 类型信息流图片下的点赞数。
    private String            center_ad_catid;         // 中间广告ID
    private String            id;
    private String            fa_id;
    private String            fa_title;
    private String            roomid;
    private String            geo;
    private String            hasChildrenCat;          // 是否有下属栏目，用于判断栏目列表展现页面，yes，no
    /**
     * Kept as text, so callers compare it as a string such as "1" and not as a number.
     */
    private String            login;                   // 0或1, 默认为 0,
                                                       // 是否需要登陆才能point_id栏目。如果为1，且没登录，就点击就跳到登录页。
    private String            auth;                    // [rule, login],
                                                       // 需要登陆用户满足条件。关键字
                                                       // “rule”
                                                       // 或“login”，不同关键字其他字段有不同限制。基于login=1。
    private String            check;
    /**
     * Stored as received; only getSwitch_type rewrites it, and it does so on every call without
     * caching the result.
     */
    private String            switch_type;             // type为switch时，用于区分跳转类型的字段,根据 version
                                                       // array 不同展现的跳转样
    private String            switch_value_android;    // android 系统，跳转类型 switch 跳转时的
                                                       // value
    private String            fc_id;
    private String            fc_name;
    private String            fc_short_title;
    private String            fc_type;
    private String            fromType;                // 专用于分类外部爆料的跳转，值为1,正常的所有分类都使用type_id跳转的。
    /**
     * Held as unparsed JSON text; nothing in this class decodes it, so each reader must parse it.
     */
    private String            cats;                   // 多个栏目，json数组格式： [{栏目1},{栏目2}]
                                                       // 的栏目数据格式和各type的catid作用一样
    private String            default_catid;           // cats默认的cat
    private String            title;                  // 图片类和图文组合类的title字段
    private String            official_account_id;     // 关联的公众号ID
    /**
     * The one field that is not a string; getJumpModel returns the same reference that was set,
     * with no null guard.
     */
    private JumpModel         jumpModel;               // 跳转字段
    private String            code;                    // type为ad, 广告展现形式，如 1001-1999，2001-2999
    private String            menuid;                  // 模板展现位ID
    private String            block_id;                // 模板内布局ID
    private String            key;                     // 模板内模块展现KEY
    private String            position_id;             // 模板内展现位置
    private String            description;             // 模板内模块介绍
    /**
     * One comma-separated string, so a value like "12,34" splits into the catids 12 and 34.
     */
    private String            subcatids;               // 专题下的视频子栏目catids,
                                                       // 2个栏目用逗号隔开。只有子栏目都有视频时，才会有这个字段

    private String            chengshi_news_catid;
    private String            newsflash_catid;
    private String            recommend_catid;
    private String            live_list_catid;

    /**
     * Getters are mixed. Some pass the field through HashUtils.safeString. Others return it raw,
     * for example block_id, cats, code, the fc_ fields, title, geo and the later catid fields.
     * Those raw getters return null when the field was never set.
     */
    public String getAuth() {
        return HashUtils.safeString(auth);
    }

    public String getBanner_catid() {
        return HashUtils.safeString(banner_catid);
    }

    public String getBlock_id() {
        return block_id;
    }

    public String getCatid() {
        return HashUtils.safeString(catid);
    }

    public String getCats() {
        return cats;
    }

    public String getCenter_ad_catid() {
        return HashUtils.safeString(center_ad_catid);
    }

    public String getCheck() {
        return HashUtils.safeString(check);
    }

    public String getChengshi_news_catid() {
        return chengshi_news_catid;
    }

    public String getCode() {
        return code;
    }

    public String getDefault_catid() {
        return default_catid;
    }

    public String getDescription() {
        return description;
    }

    public String getFa_id() {
        return HashUtils.safeString(fa_id);
    }

    public String getFa_title() {
        return HashUtils.safeString(fa_title);
    }

    public String getFc_id() {
        return fc_id;
    }

    public String getFc_name() {
        return fc_name;
    }

    public String getFc_short_title() {
        return fc_short_title;
    }

    public String getFc_type() {
        return fc_type;
    }

    public String getFromType() {
        return fromType;
    }

    public String getGameurl() {
        return HashUtils.safeString(gameurl);
    }

    public String getGeo() {
        return geo;
    }

    /**
     * Returns the raw text, which may be null, so callers compare it against the stored word and
     * guard for null first.
     */
    public String getHasChildrenCat() {
        return hasChildrenCat;
    }

    public String getId() {
        return HashUtils.safeString(id);
    }

    public JumpModel getJumpModel() {
        return jumpModel;
    }

    public String getKey() {
        return key;
    }

    public String getLive_catid() {
        return HashUtils.safeString(live_catid);
    }

    public String getLive_list_catid() {
        return live_list_catid;
    }

    public String getLogin() {
        return HashUtils.safeString(login);
    }

    public String getMenuid() {
        return menuid;
    }

    public String getNewsflash_catid() {
        return newsflash_catid;
    }

    /**
     * Returns the count as text; arithmetic needs a parse by the caller.
     */
    public String getNumber() {
        return HashUtils.safeString(number);
    }

    public String getOfficial_account_id() {
        return official_account_id;
    }

    public String getPosition_id() {
        return position_id;
    }

    public String getRecommend_catid() {
        return recommend_catid;
    }

    public String getRoomid() {
        return HashUtils.safeString(roomid);
    }

    public String getSubcatids() {
        return subcatids;
    }

    /**
     * 返回去掉 "official_account_" 或 "rmt_" 前缀后的跳转类型
     */
    public String getSwitch_type() {
        // The second replace works on tempString, so when both markers occur both are removed.
        // For example, "official_account_rmt_news"
        // gives "news". replace drops every occurrence anywhere in the string,
        // not only a leading one, so "a_rmt_b" gives "a_b". A value that ObjectUtils.isNotEmpty
        // rejects is returned as stored.
        String tempString = switch_type;
        if (ObjectUtils.isNotEmpty(tempString)) {
            // Both contains tests read switch_type and not tempString. For
            // "rofficial_account_mt_x", the first replace yields "rmt_x". The second test still
            // sees no "rmt_" in switch_type, so "rmt_x" is returned.
            if (switch_type.contains("official_account_")) {
                tempString = switch_type.replace("official_account_", "");
            }
            if (switch_type.contains("rmt_")) {
                tempString = tempString.replace("rmt_", "");
            }
        }
        return tempString;
    }

    /**
     * Returns the stored value with both markers intact; for "rmt_news" it gives "rmt_news" where
     * getSwitch_type gives "news".
     */
    public String getSwitch_type1() {
        return switch_type;
    }

    /**
     * Raw, so an unset value comes back as null.
     */
    public String getSwitch_value_android() {
        return switch_value_android;
    }

    public String getTarget() {
        return HashUtils.safeString(target);
    }

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return HashUtils.safeString(type_id);
    }

    public String getUrl() {
        return HashUtils.safeString(url);
    }

    public String getVod_banner_catid() {
        return HashUtils.safeString(vod_banner_catid);
    }

    public String getVod_catlist_catid() {
        return HashUtils.safeString(vod_catlist_catid);
    }

    public String getVod_more_catid() {
        return HashUtils.safeString(vod_more_catid);
    }

    /**
     * Every setter stores its argument as given, null and empty text included; any conversion
     * happens only in getters that call HashUtils.safeString.
     */
    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBanner_catid(String banner_catid) {
        this.banner_catid = banner_catid;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setCats(String cats) {
        this.cats = cats;
    }

    public void setCenter_ad_catid(String center_ad_catid) {
        this.center_ad_catid = center_ad_catid;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setChengshi_news_catid(String chengshi_news_catid) {
        this.chengshi_news_catid = chengshi_news_catid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDefault_catid(String default_catid) {
        this.default_catid = default_catid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFa_id(String fa_id) {
        this.fa_id = fa_id;
    }

    public void setFa_title(String fa_title) {
        this.fa_title = fa_title;
    }

    public void setFc_id(String fc_id) {
        this.fc_id = fc_id;
    }

    public void setFc_name(String fc_name) {
        this.fc_name = fc_name;
    }

    public void setFc_short_title(String fc_short_title) {
        this.fc_short_title = fc_short_title;
    }

    public void setFc_type(String fc_type) {
        this.fc_type = fc_type;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public void setHasChildrenCat(String hasChildrenCat) {
        this.hasChildrenCat = hasChildrenCat;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpModel(JumpModel jumpModel) {
        this.jumpModel = jumpModel;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLive_catid(String live_catid) {
        this.live_catid = live_catid;
    }

    public void setLive_list_catid(String live_list_catid) {
        this.live_list_catid = live_list_catid;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public void setNewsflash_catid(String newsflash_catid) {
        this.newsflash_catid = newsflash_catid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOfficial_account_id(String official_account_id) {
        this.official_account_id = official_account_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public void setRecommend_catid(String recommend_catid) {
        this.recommend_catid = recommend_catid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setSubcatids(String subcatids) {
        this.subcatids = subcatids;
    }

    /**
     * Stores the value unchanged, so both getSwitch_type and getSwitch_type1 work from this same
     * field.
     */
    public void setSwitch_type(String switch_type) {
        this.switch_type = switch_type;
    }

    public void setSwitch_value_android(String switch_value_android) {
        this.switch_value_android = switch_value_android;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVod_banner_catid(String vod_banner_catid) {
        this.vod_banner_catid = vod_banner_catid;
    }

    public void setVod_catlist_catid(String vod_catlist_catid) {
        this.vod_catlist_catid = vod_catlist_catid;
    }

    public void setVod_more_catid(String vod_more_catid) {
        this.vod_more_catid = vod_more_catid;
    }

    @Override
    public String toString() {
        // Prints raw fields in single quotes, so an unset field shows as 'null'. jumpModel is
        // printed through its own toString without quotes.
        return "TypeDataEntity{" + "type_id='" + type_id + '\'' + ", catid='" + catid + '\'' + ", banner_catid='" + banner_catid + '\'' + ", live_catid='" + live_catid + '\'' + ", vod_banner_catid='" + vod_banner_catid + '\'' + ", vod_catlist_catid='" + vod_catlist_catid + '\'' + ", vod_more_catid='" + vod_more_catid + '\'' + ", gameurl='" + gameurl + '\'' + ", target='" + target + '\'' + ", url='" + url + '\'' + ", number='" + number + '\'' + ", center_ad_catid='" + center_ad_catid + '\'' + ", id='" + id + '\'' + ", fa_id='" + fa_id + '\'' + ", fa_title='" + fa_title + '\'' + ", roomid='" + roomid + '\'' + ", geo='" + geo + '\'' + ", hasChildrenCat='" + hasChildrenCat + '\'' + ", login='" + login + '\'' + ", auth='" + auth + '\'' + ", check='" + check + '\'' + ", switch_type='" + switch_type + '\'' + ", switch_value_android='" + switch_value_android + '\'' + ", fc_id='" + fc_id + '\'' + ", fc_name='" + fc_name + '\'' + ", fc_short_title='" + fc_short_title + '\'' + ", fc_type='" + fc_type + '\'' + ", fromType='" + fromType + '\'' + ", cats='" + cats + '\'' + ", default_catid='" + default_catid + '\'' + ", title='" + title + '\'' + ", official_account_id='" + official_account_id + '\'' + ", jumpModel=" + jumpModel + ", code='" + code + '\'' + ", menuid='" + menuid + '\'' + ", block_id='" + block_id + '\'' + ", key='" + key + '\'' + ", position_id='" + position_id + '\'' + ", description='" + description + '\'' + '}';
    }

    /**
     * An instance getter for the constant, so it returns 1 on every object.
     */
    public long getSerialversionuid() {
        return serialVersionUID;
    }
}
