/*
 * Holds one shoot type's data as mutable string fields, with a nested list of the same type under
 * children, so a set of types can form a tree. Nearly all methods are plain getters and setters
 * with no validation. Two members hold logic: isFollow turns the is_follow text into a boolean,
 * and addFans does read-modify-write arithmetic on the textual follow_count. toString renders most
 * fields and recurses into children through their own toString.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

import java.util.List;

@SuppressWarnings("serial")
public class ReadilyShootTypeBean extends BaseEntity{

    private String channel_id;
    private String name;
    private String norridex_category_id;
    /**
     * Boxed Long, so it can be null; ReadilyshootChannel keeps the same kind of value as a String.
     */
    private Long quantity;
    private String status;
    private String sort;
    private String workflow;
    private String rule;
    private String pid;
    private String switchType;
    private String switchValue;
    private String color;
    private String fileid;
    private String imgurl;
    private String img2;
    private String rgbColor;
    private String date;
    /**
     * Only the exact text "1" counts as followed in isFollow; "true", " 1" or null all read as not
     * followed.
     */
    private String is_follow;
    /**
     * Kept as text but treated as a non-negative integer by addFans, which rewrites it as a
     * decimal string.
     */
    private String follow_count;
    private String need_mobile;
    private String activity;
    private String activity_rule;
    /**
     * Each child is itself a ReadilyShootTypeBean with its own children, so nesting has no fixed
     * depth; the setter stores the given list reference as is.
     */
    private List<ReadilyShootTypeBean> children;
    private String bg_img;
    private String view_num;
    private String type;
    private String url;//原生地址

    /**
     * Uses "1".equals(is_follow) rather than is_follow.equals("1"), so a null flag returns false
     * instead of throwing.
     */
    public boolean isFollow() {
        return "1".equals(is_follow)?true:false;
    }

    public String getNeed_mobile() {
        return need_mobile;
    }

    public String getActivity() {
        return activity;
    }

    public String getActivity_rule() {
        return activity_rule;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getName() {
        return name;
    }

    public String getNorridex_category_id() {
        return norridex_category_id;
    }

    public Long getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public String getSort() {
        return sort;
    }

    public String getWorkflow() {
        return workflow;
    }

    public String getRule() {
        return rule;
    }

    public String getPid() {
        return pid;
    }

    public String getSwitchType() {
        return switchType;
    }

    public String getSwitchValue() {
        return switchValue;
    }

    public String getColor() {
        return color;
    }

    public String getFileid() {
        return fileid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getRgbColor() {
        return rgbColor;
    }

    public String getDate() {
        return date;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNorridex_category_id(String norridex_category_id) {
        this.norridex_category_id = norridex_category_id;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public void setSwitchValue(String switchValue) {
        this.switchValue = switchValue;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setRgbColor(String rgbColor) {
        this.rgbColor = rgbColor;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNeed_mobile(String need_mobile) {
        this.need_mobile = need_mobile;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setActivity_rule(String activity_rule) {
        this.activity_rule = activity_rule;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Declared after its accessors but an ordinary field; toString does not print it.
     */
    private String img;



    /**
     * Adds a signed delta to the follower count and stores the result back as text. Negative fans
     * unfollow, and the count is floored at zero. For example, "5" with fans -8 gives -3, which is
     * clamped, so follow_count becomes "0".
     */
    public void addFans(int fans){
        int follow_count_int = 0;
        try{
            // Integer.valueOf throws NumberFormatException for null, empty, decimal or padded
            // text, so "3.5" or null restart the count from 0 before the delta is added.
            follow_count_int = Integer.valueOf(follow_count);
        }catch(NumberFormatException ex){
            ex.printStackTrace();
            follow_count_int = 0;
        }
        follow_count_int += fans;
        // Keeps the stored count from going below zero when more unfollows arrive than the count
        // holds.
        follow_count_int = follow_count_int<0?0:follow_count_int;
        follow_count = String.valueOf(follow_count_int);
    }

    public List<ReadilyShootTypeBean> getChildren() {
        return children;
    }

    public void setChildren(List<ReadilyShootTypeBean> children) {
        this.children = children;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    @Override
    public String toString() {
        // Prints children through each child's own toString, so a deep tree yields a long string.
        // is_follow, follow_count, view_num, type, url and img are left out, so two beans that
        // print the same can still differ in those fields.
        return "ReadilyShootTypeBean{" +
                "channel_id='" + channel_id + '\'' +
                ", name='" + name + '\'' +
                ", norridex_category_id='" + norridex_category_id + '\'' +
                ", quantity=" + quantity +
                ", status='" + status + '\'' +
                ", sort='" + sort + '\'' +
                ", workflow='" + workflow + '\'' +
                ", rule='" + rule + '\'' +
                ", pid='" + pid + '\'' +
                ", switchType='" + switchType + '\'' +
                ", switchValue='" + switchValue + '\'' +
                ", color='" + color + '\'' +
                ", fileid='" + fileid + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", img2='" + img2 + '\'' +
                ", rgbColor='" + rgbColor + '\'' +
                ", date='" + date + '\'' +
                ", need_mobile='" + need_mobile + '\'' +
                ", activity='" + activity + '\'' +
                ", activity_rule='" + activity_rule + '\'' +
                ", children=" + children +
                ", bg_img='" + bg_img + '\'' +
                '}';
    }
}
