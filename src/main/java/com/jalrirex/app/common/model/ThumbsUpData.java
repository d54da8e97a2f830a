/*
 * Holds one item's like and favorite state: whether the current user liked it, its like count,
 * whether it is favorited and the favorite's id. Values arrive through the setters or the
 * count-only constructor. No serialVersionUID is declared, so Java serialization derives one from
 * the class shape, and adding or removing a field changes it.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * @title 点赞数据类
 * 
 */
public class ThumbsUpData implements Serializable {

    private int                 favoriteid;                                          // 收藏的id
    private boolean             isLiked;                                             // 是否点赞
    private int                 like_count;                                          // 点赞数
    private boolean             iffavorite;                                          // 是否收藏

    public ThumbsUpData() {
        super();
    }

    /**
     * Sets only the count; isLiked and iffavorite stay false and favoriteid stays 0.
     */
    public ThumbsUpData(int like_count) {
        super();
        this.like_count = like_count;
    }

    public int getFavoriteid() {
        return favoriteid;
    }

    public String getLikeCountString() {
        // Concatenating with an empty string gives the decimal text, so a count of 12 becomes "12"
        // and -1 becomes "-1".
        return like_count + "";
    }

    public int getLike_count() {
        return like_count;
    }

    public boolean isIffavorite() {
        return iffavorite;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setFavoriteid(int favoriteid) {
        this.favoriteid = favoriteid;
    }

    public void setIffavorite(boolean iffavorite) {
        this.iffavorite = iffavorite;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public String toString() {
        return "ThumbsUpData{" + "favoriteid=" + favoriteid + ", isLiked=" + isLiked + ", like_count=" + like_count + ", iffavorite=" + iffavorite + '}';
    }
}
