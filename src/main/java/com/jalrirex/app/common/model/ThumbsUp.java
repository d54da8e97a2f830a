/*
 * Holds a like count and a liked flag, and formats the count into a display string.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

public class ThumbsUp implements Serializable {
    private int like_count;
    private boolean isLiked;

    public ThumbsUp() {
    }

    public ThumbsUp(int like_count) {
        this.like_count = like_count;
    }

    public int getLike_count() {
        return like_count;
    }

    /**
     * A count of 0 or less gives an empty string, and a count up to 10000 prints as is, for
     * example 10000 gives "10000". Above that, integer division keeps whole ten-thousands: 10001
     * gives "1万+" and 25999 gives "2万+".
     */
    public String getLike_countString() {

        if(like_count<= 0){
            return "";
        }
        if (like_count <= 10000) {
            return "" + like_count;
        }else{
            return "" + like_count / 10000 + "万+";
        }
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    @Override
    public String toString() {
        return "ThumbsUp{" +
                "like_count=" + like_count +
                ", isLiked=" + isLiked +
                '}';
    }
}
