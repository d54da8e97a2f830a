/*
 * Lays an ad over the host Activity's content view. The constructor picks FloatViewImg when the ad
 * has an image URL and FloatViewWeb otherwise, and wires a FloatImgListener or FloatWebListener
 * back to this object. show attaches a full-screen RelativeLayout to the content view and hands
 * the ad to the chosen view. dismiss clears isShowing, sets animating and posts a
 * FloatViewDismissTask; close also sets closed, which isClosed reports.
 */
package com.jalrirex.main.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalrirex.app.common.model.AdBean;

import core.util.base.ObjectUtils;

/**
 * 悬浮广告浮层：盖在当前页面内容之上，图片广告用 FloatViewImg，图文广告用 FloatViewWeb。
 * The ad view adds itself to the layer once its content is ready (Callback2.show).
 */
public class FloatView {

    public interface OnDismissListener {
        void onDismiss(Object floatView);
    }

    final Context context;
    final AdBean.AdMListBean item;
    /** 页面内容根布局 */
    ViewGroup container;
    /** 浮层 */
    View view;
    RelativeLayout rootLayout;
    /** 广告视图 */
    View floatLayout;
    View floatContent;
    boolean showing;
    boolean animating;
    boolean isShowing;
    private boolean closed;
    OnDismissListener dismissListener;

    public FloatView(Context context, AdBean.AdMListBean item) {
        this.context = context;
        this.item = item;
        // context must be an Activity; any other context fails this cast.
        container = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        rootLayout = new RelativeLayout(context);
        view = rootLayout;
        if (ObjectUtils.isNotEmpty(item.getImageUrl())) {
            FloatViewImg img = new FloatViewImg(context);
            img.setCallBack(new FloatImgListener(this));
            floatContent = img;
        } else {
            FloatViewWeb web = new FloatViewWeb(context);
            web.setCallBack(new FloatWebListener(this));
            floatContent = web;
        }
        // floatLayout and floatContent refer to the same ad view.
        floatLayout = floatContent;
    }

    public void show() {
        // A second call while already showing does nothing, so the layer is never added twice.
        if (showing) {
            return;
        }
        container.addView(rootLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (floatContent instanceof FloatViewImg) {
            ((FloatViewImg) floatContent).setData(item);
        } else {
            ((FloatViewWeb) floatContent).setData(item);
        }
    }

    public void dismiss() {
        // Ignored before show and while animating is set, so repeated calls post only one dismiss
        // task.
        if (!showing || animating) {
            return;
        }
        animating = true;
        isShowing = false;
        container.post(new FloatViewDismissTask(this));
    }

    void close() {
        closed = true;
        dismiss();
    }

    boolean isClosed() {
        return closed;
    }

    /** 浮层放在右下角 */
    void setMoveParams(View content) {
        // content must already sit in a RelativeLayout, since its layout params are cast to
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        content.setLayoutParams(params);
    }

    /** 广告位置类型 */
    public String getPostion() {
        return item.getType();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
