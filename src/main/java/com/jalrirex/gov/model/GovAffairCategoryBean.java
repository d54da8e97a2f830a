/*
 * Holds one government-affairs category record as plain mutable fields, each with its own getter
 * and setter, plus a toString for logging. Nothing here validates, converts or derives a value.
 * Every field except is_last_level is a string, and it stays exactly as set, or null if it was
 * never set.
 */
package com.jalrirex.gov.model;

/**
 * 政务分类基础信息
 */
public class GovAffairCategoryBean extends GovBaseBean {

    /**
     * catid, siteid, modelid and parentid are ids kept as strings. Parse them before comparing or
     * sorting them as numbers. parentid stores only the parent's id text; no reference to a parent
     * object is held.
     */
    private String catid;//分类ID
    private String siteid;//站点ID
    private String type;//类型
    private String modelid;//模型ID
    private String parentid;//父级ID
    /**
     * child, ismenu and sethtml are described as yes/no values but are typed as strings. This
     * class never reads them, so their encoding is whatever the source supplied.
     */
    private String child;//是否还有子栏目
    private String catname;//分类名称

    private String style;//分类css样式
    private String image;//图片
    private String description;//描述
    private String parentdir;//父目录
    private String catdir;//分类目录
    private String url;//链接地址
    /**
     * items, hits and listorder hold counts and a sort key as text. Sorting by listorder as text
     * puts "10" before "9", so parse these values to numbers before ordering or adding them.
     */
    private String items;//篇数
    private String hits;//点击数
    private String listorder;//排序
    private String ismenu;//是否显示在菜单
    private String sethtml;//是否采用HTML
    private String letter;//栏目名称拼音简写
    private String mob_image;//分类手机端图片
    private String usable_type;//可留言类型
    /**
     * is_last_level is the only primitive field, so it reads false until it is set. The string
     * fields read null instead.
     */
    private boolean is_last_level;//是否最后一级分类

    /**
     * Each getter returns the stored value unchanged, with no defaulting. An unset field reaches
     * the caller as null.
     */
    public String getCatdir() {
        return catdir;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getChild() {
        return child;
    }

    public String getDescription() {
        return description;
    }

    public String getHits() {
        return hits;
    }

    public String getImage() {
        return image;
    }

    public String getIsmenu() {
        return ismenu;
    }

    public String getItems() {
        return items;
    }

    public String getLetter() {
        return letter;
    }

    public String getListorder() {
        return listorder;
    }

    public String getMob_image() {
        return mob_image;
    }

    public String getModelid() {
        return modelid;
    }

    public String getParentdir() {
        return parentdir;
    }

    public String getParentid() {
        return parentid;
    }

    public String getSethtml() {
        return sethtml;
    }

    public String getSiteid() {
        return siteid;
    }

    public String getStyle() {
        return style;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUsable_type() {
        return usable_type;
    }

    public boolean is_last_level() {
        return is_last_level;
    }

    /**
     * Setters accept null or empty strings without any check. They can be called in any order,
     * because no field depends on another.
     */
    public void setCatdir(String catdir) {
        this.catdir = catdir;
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

    public void setIs_last_level(boolean is_last_level) {
        this.is_last_level = is_last_level;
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

    public void setMob_image(String mob_image) {
        this.mob_image = mob_image;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setParentdir(String parentdir) {
        this.parentdir = parentdir;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setSethtml(String sethtml) {
        this.sethtml = sethtml;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsable_type(String usable_type) {
        this.usable_type = usable_type;
    }

    @Override
    public String toString() {
        // Each string field is printed inside single quotes, so an unset one appears as
        // catid='null'. The boolean is printed without quotes. Only fields declared in this class
        // are included; nothing from the base class is added.
        return "GovAffairCategoryBean{" +
                "catid='" + catid + '\'' +
                ", siteid='" + siteid + '\'' +
                ", type='" + type + '\'' +
                ", modelid='" + modelid + '\'' +
                ", parentid='" + parentid + '\'' +
                ", child='" + child + '\'' +
                ", catname='" + catname + '\'' +
                ", style='" + style + '\'' +
                ", image='" + image + '\'' +
                ", description='" + description + '\'' +
                ", parentdir='" + parentdir + '\'' +
                ", catdir='" + catdir + '\'' +
                ", url='" + url + '\'' +
                ", items='" + items + '\'' +
                ", hits='" + hits + '\'' +
                ", listorder='" + listorder + '\'' +
                ", ismenu='" + ismenu + '\'' +
                ", sethtml='" + sethtml + '\'' +
                ", letter='" + letter + '\'' +
                ", usable_type='" + usable_type + '\'' +
                ", is_last_level=" + is_last_level +
                '}';
    }
}
