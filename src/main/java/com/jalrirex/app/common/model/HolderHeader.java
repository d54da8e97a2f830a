/*
 * Holds references to the TextViews and RelativeLayout of a header view so they can be looked up
 * once and reused. The fields are public and also have getters and setters, so direct field writes
 * and setter calls change the same references. Nothing is filled in by the class itself, and each
 * field stays null until assigned.
 */
package com.jalrirex.app.common.model;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class HolderHeader {
    public TextView headTitleTv,headLeftTv,headRightTv,headRightTv2,headShotTitleTv;
    public RelativeLayout hContainer;

    public TextView getHeadLeftTv() {
        return headLeftTv;
    }

    public TextView getHeadRightTv() {
        return headRightTv;
    }

    public TextView getHeadRightTv2() {
        return headRightTv2;
    }

    public TextView getHeadShotTitleTv() {
        return headShotTitleTv;
    }

    public TextView getHeadTitleTv() {
        return headTitleTv;
    }

    public RelativeLayout gethContainer() {
        return hContainer;
    }

    public void setHeadLeftTv(TextView headLeftTv) {
        this.headLeftTv = headLeftTv;
    }

    public void setHeadRightTv(TextView headRightTv) {
        this.headRightTv = headRightTv;
    }

    public void setHeadRightTv2(TextView headRightTv2) {
        this.headRightTv2 = headRightTv2;
    }

    public void setHeadShotTitleTv(TextView headShotTitleTv) {
        this.headShotTitleTv = headShotTitleTv;
    }

    public void setHeadTitleTv(TextView headTitleTv) {
        this.headTitleTv = headTitleTv;
    }

    public void sethContainer(RelativeLayout hContainer) {
        this.hContainer = hContainer;
    }
}
