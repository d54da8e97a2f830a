/*
 * Holds one official account: name, url, description and category-style fields that share names
 * with Nowcat (catid, parentid, child, items, listorder and others). It also holds official_id,
 * official_type, follower and view counts, and a follow flag. Every getter returns its field
 * exactly as stored, with no HashUtils.safeString step, so an unset String field reads as null.
 * Nowcat's matching getter would pass the same field through safeString instead. Each count is a
 * String.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

public class OfficialAccount extends BaseBean {

    private String name;
    private String url;
    private String description;
    private String child;
    private String items;
    private String catid;
    private String parentid;
    private String image;
    private String listorder;
    private String usable_type;
    private String ismenu;
    private String no_mob;
    private String no_web;
    private String sethtml;
    private String hits;
    private String letter;
    /**
     * official_id and official_type are stored separately from catid. Nothing in this class ties
     * them together.
     */
    private String official_id;
    private String official_type;
    /**
     * follower_count and views are Strings, so showing them needs no parsing but doing arithmetic
     * on them does. Null or non-numeric text must be handled.
     */
    private String follower_count;
    private String views;
    /**
     * Primitive boolean, false until setIsfollow(true) is called.
     */
    private boolean isfollow;// 是否关注

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getChild() {
        return child;
    }

    public String getItems() {
        return items;
    }

    public String getCatid() {
        return catid;
    }

    public String getParentid() {
        return parentid;
    }

    public String getImage() {
        return image;
    }

    public String getListorder() {
        return listorder;
    }

    public String getUsable_type() {
        return usable_type;
    }

    public String getIsmenu() {
        return ismenu;
    }

    public String getNo_mob() {
        return no_mob;
    }

    public String getNo_web() {
        return no_web;
    }

    public String getSethtml() {
        return sethtml;
    }

    public String getHits() {
        return hits;
    }

    public String getLetter() {
        return letter;
    }

    public String getOfficial_id() {
        return official_id;
    }

    public String getOfficial_type() {
        return official_type;
    }

    public String getFollower_count() {
        return follower_count;
    }

    public String getViews() {
        return views;
    }

    /**
     * Uses the is-plus-field-name form, which gives isIsfollow, unlike Nowcat's isfollow().
     */
    public boolean isIsfollow() {
        return isfollow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public void setUsable_type(String usable_type) {
        this.usable_type = usable_type;
    }

    public void setIsmenu(String ismenu) {
        this.ismenu = ismenu;
    }

    public void setNo_mob(String no_mob) {
        this.no_mob = no_mob;
    }

    public void setNo_web(String no_web) {
        this.no_web = no_web;
    }

    public void setSethtml(String sethtml) {
        this.sethtml = sethtml;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setOfficial_id(String official_id) {
        this.official_id = official_id;
    }

    public void setOfficial_type(String official_type) {
        this.official_type = official_type;
    }

    public void setFollower_count(String follower_count) {
        this.follower_count = follower_count;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * The only setter for a primitive. Every other setter here stores a String as given, null
     * included.
     */
    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }
}
