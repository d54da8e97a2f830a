/*
 * Groups three ImageView references as one object; nothing here creates or wires up the views, so
 * callers assign them before reading any getter.
 */
package com.jalrirex.app.common.model;

import android.widget.ImageView;

/**
 * Each button is reachable as a public field or through its getter and setter; both paths touch
 * the same field, so a direct field write is seen by the getter.
 */
public class ActFooter {
    /**
     * 后退按钮
     */
    public ImageView mBackBtn;

    /**
     * 分享按钮
     */
    public ImageView mShareBtn;

    /**
     * 刷新按钮
     */
    public ImageView mRefreshBtn;

    /**
     * 获取后退按钮
     *
     * @return
     */
    public ImageView getmBackBtn() {
        return mBackBtn;
    }

    /**
     * 后退按钮
     *
     * @param mBackBtn
     */
    public void setmBackBtn(ImageView mBackBtn) {
        this.mBackBtn = mBackBtn;
    }

    /**
     * 分享按钮
     *
     * @return
     */
    public ImageView getmShareBtn() {
        return mShareBtn;
    }

    /**
     * 分享按钮
     *
     * @param mShareBtn
     */
    public void setmShareBtn(ImageView mShareBtn) {
        this.mShareBtn = mShareBtn;
    }

    /**
     * 获取刷新按钮
     *
     * @return
     */
    public ImageView getmRefreshBtn() {
        return mRefreshBtn;
    }

    /**
     * 刷新按钮
     *
     * @param mRefreshBtn
     */
    public void setmRefreshBtn(ImageView mRefreshBtn) {
        this.mRefreshBtn = mRefreshBtn;
    }

}
