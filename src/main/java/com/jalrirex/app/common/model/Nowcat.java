/*
 * Holds the fields of one category entry: catid, parentid, catname, image, menu and display flags,
 * description, letter, hits and a follow flag. Values go in raw through the setters and come out
 * of the String getters through HashUtils.safeString. isfollow is the only field returned as
 * stored. No constructor is declared, so a new instance starts with null strings and isfollow
 * false.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 当前栏目
 */
public class Nowcat extends BaseBean {

    /**
     * Every string getter passes its field through HashUtils.safeString, while setters store raw
     * values, so reading a field directly inside this class can give a different result.
     */
    private String catid;
    private String parentid;
    private String catname;
    private String image;
    /**
     * arrparentid, child, arrchildid, listorder and hits are all Strings. Any number parsing or
     * splitting is left to callers.
     */
    private String arrparentid;
    private String child;
    private String arrchildid;
    private String listorder;
    private String usable_type;
    private String ismenu;
    /**
     * no_mob and no_web are Strings rather than booleans, so checking them means comparing text.
     */
    private String no_mob;
    private String no_web;
    private String items;
    private String sethtml;
    private String description;
    private String letter;
    private String hits;
    /**
     * The only primitive field. It defaults to false and is read through isfollow(), which applies
     * no safeString.
     */
    private boolean isfollow;

    public String getArrchildid() {
        return HashUtils.safeString(arrchildid);
    }

    public String getArrparentid() {
        return HashUtils.safeString(arrparentid);
    }

    public String getCatid() {
        return HashUtils.safeString(catid);
    }

    public String getCatname() {
        return HashUtils.safeString(catname);
    }

    public String getChild() {
        return HashUtils.safeString(child);
    }

    public String getDescription() {
        return HashUtils.safeString(description);
    }

    public String getHits() {
        return HashUtils.safeString(hits);
    }

    public String getImage() {
        return HashUtils.safeString(image);
    }

    public String getIsmenu() {
        return HashUtils.safeString(ismenu);
    }

    public String getItems() {
        return HashUtils.safeString(items);
    }

    public String getLetter() {
        return HashUtils.safeString(letter);
    }

    public String getListorder() {
        return HashUtils.safeString(listorder);
    }

    public String getNo_mob() {
        return HashUtils.safeString(no_mob);
    }

    public String getNo_web() {
        return HashUtils.safeString(no_web);
    }

    public String getParentid() {
        return HashUtils.safeString(parentid);
    }

    public String getSethtml() {
        return HashUtils.safeString(sethtml);
    }

    public String getUsable_type() {
        return HashUtils.safeString(usable_type);
    }

    /**
     * Named isfollow() rather than isIsfollow() as in OfficialAccount. Code that moves between the
     * two classes must use the two different accessor names.
     */
    public boolean isfollow() {
        return isfollow;
    }

    public void setArrchildid(String arrchildid) {
        this.arrchildid = arrchildid;
    }

    public void setArrparentid(String arrparentid) {
        this.arrparentid = arrparentid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public void setIsmenu(String ismenu) {
        this.ismenu = ismenu;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public void setNo_mob(String no_mob) {
        this.no_mob = no_mob;
    }

    public void setNo_web(String no_web) {
        this.no_web = no_web;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setSethtml(String sethtml) {
        this.sethtml = sethtml;
    }

    /**
     * Like every setter here, it stores the value unchanged, null included. The getter's
     * safeString result is what callers see.
     */
    public void setUsable_type(String usable_type) {
        this.usable_type = usable_type;
    }

}
