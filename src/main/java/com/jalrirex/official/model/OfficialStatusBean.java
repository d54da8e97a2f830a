/*
 * Carries an account's follow and view counts and whether it is followed, with plain accessors and
 * a toString.
 */
package com.jalrirex.official.model;

import com.jalrirex.app.base.model.BaseBean;

public class OfficialStatusBean extends BaseBean{

    private int follows;
    private int views;
    /**
     * Defaults to false, and the counts default to 0 until set; its accessors are named isFollow
     * and setFollow rather than after the field.
     */
    private boolean isFollow;

    public int getFollows() {
        return follows;
    }

    public int getViews() {
        return views;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public void setViews(int views) {
        this.views = views;
    }

    @Override
    public String toString() {
        return "OfficialStatusBean{" +
                "follows=" + follows +
                ", views=" + views +
                ", isFollow=" + isFollow +
                '}';
    }
}
