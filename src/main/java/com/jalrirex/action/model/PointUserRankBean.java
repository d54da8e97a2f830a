/*
 * Holds the current user's rank display data: count, rank, a title with its colors, an image with
 * its size and offsets, and two further offsets. AwardApi.getPersonalRank delivers it, and
 * RankCache stores and restores it as Gson JSON. Only getTitle_color transforms its value, passing
 * it through ColorUtils.formatColor on each read; every other getter returns the stored value
 * unchanged.
 */
package com.jalrirex.action.model;

import com.jalrirex.app.base.image.ColorUtils;
import com.jalrirex.app.base.model.BaseBean;

/**
 * 用户排名
 */
public class PointUserRankBean extends BaseBean {

    private int num;
    private int rank;
    private String title;
    private String title_color;
    private String num_color;
    private String img_url;
    /**
     * The image size and all offset fields are ints and read 0 until set.
     */
    private int img_width;
    private int img_height;
    private int img_h_offset;
    private int img_v_offset;
    private int h_offset;
    private int v_offset;

    public int getH_offset() {
        return h_offset;
    }

    public int getImg_h_offset() {
        return img_h_offset;
    }

    public int getImg_height() {
        return img_height;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getImg_v_offset() {
        return img_v_offset;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getNum() {
        return num;
    }

    public String getNum_color() {
        // Returned raw, without the formatColor step that getTitle_color applies.
        return num_color;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_color() {
        // The field keeps the raw value, so the setter, toString and Gson (which reads fields
        // rather than getters) all see it unformatted; formatting is redone on every read.
        return ColorUtils.formatColor(title_color);
    }

    public int getV_offset() {
        return v_offset;
    }

    public void setH_offset(int h_offset) {
        this.h_offset = h_offset;
    }

    public void setImg_h_offset(int img_h_offset) {
        this.img_h_offset = img_h_offset;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_v_offset(int img_v_offset) {
        this.img_v_offset = img_v_offset;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNum_color(String num_color) {
        this.num_color = num_color;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public void setV_offset(int v_offset) {
        this.v_offset = v_offset;
    }

    @Override
    public String toString() {
        // Prints title_color raw, not the formatted getter result.
        return "PointUserRankBean{" +
                "num=" + num +
                ", rank=" + rank +
                ", title='" + title + '\'' +
                ", title_color='" + title_color + '\'' +
                ", num_color='" + num_color + '\'' +
                ", img_url='" + img_url + '\'' +
                ", img_width=" + img_width +
                ", img_height=" + img_height +
                ", img_h_offset=" + img_h_offset +
                ", img_v_offset=" + img_v_offset +
                ", h_offset=" + h_offset +
                ", v_offset=" + v_offset +
                '}';
    }
}
