/*
 * Builds a PopupWindow from stored options. The Builder fills a private helper, and create() calls
 * build(). build() inflates or takes the content view, can dim the host activity window, then
 * sizes and configures the popup. The helper registers itself as the popup's dismiss listener. In
 * dismiss() it notifies any stored listener, sets the host window's alpha back to 1.0 and closes
 * the popup if it is still showing.
 */
package com.jalrirex.app.common.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * popupWindow 帮助类
 *
 */
public class PopupWindowHelper implements PopupWindow.OnDismissListener {
    private View   contentView;
    private Context                                  context;
    /**
     * -1 means no layout. build() inflates layoutRes only when no content view was given, and
     * setContentView resets it to -1.
     */
    private int                                      layoutRes          = -1;            // 布局Id
    private boolean                                  focusable          = true;           // 是否获取焦点，默认为true
    /**
     * When width and height are both non-zero, the popup uses them. If either is zero, build()
     * creates a wrap_content popup and then stores the measured size in both fields.
     */
    int height;                          // 宽高
    /** 点击外部关闭 */
    private boolean outsideTouchable = true;
    private int                                      animationStyle     = -1;             //popupwindow进出动画
    private boolean                                  clippingEnabled    = true;
    private boolean                                  ignoreCheekPress   = false;
    private int                                      inputMethodMode    = -1;
    private int                                      softInputMode      = -1;
    private PopupWindow.OnDismissListener            dismissListener;              // 退出监听器
    private boolean                                  touchable          = true;           // 是否触摸
    private View.OnTouchListener                     touchInterceptor;                   //触摸监听
    private boolean                                  dimBackground      = false;                // 变暗背景，默认为false
    private float                                    dimAmount          = 0.0f;                   // 变暗程度，默认为0.0f
    /**
     * Set only when dimming is applied. dismiss() uses it to restore the alpha to 1.0.
     */
    private Window                                   window;
    PopupWindow                                      popupWindow;
    /** 是否使用默认背景 true 透明*/
    private boolean customBackground = true;
    int width;
    @Override
    public void onDismiss() {
        dismiss();
    }

    private PopupWindowHelper(Context context) {
        this.context = context;
    }

    private PopupWindow build() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        // The cast requires the content view to come from an Activity context, whose window is the
        // one that may be dimmed.
        Activity activity = (Activity) contentView.getContext();
        if (activity != null && dimBackground) {
            // Values outside (0, 1) fall back to 0.7. For example, 0.0 (the default) and 1.0 both
            // give 0.7, while 0.4 is kept.
            float dim = dimAmount > 0.0f && dimAmount < 1.0f ? dimAmount : 0.7f;// 默认变暗背景0.7
            window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = dim;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        }
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);// 宽高都是一wrap_content显示
        }
        // -1 keeps the platform's default animation.
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applyOptions(popupWindow);
        // Example: setSize(300, 0) builds a wrap_content popup, and then both width and height
        // take the measured size, replacing 300.
        if (width == 0 || height == 0) {// 没有宽高采用测量获取
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Registered after applyOptions, so it replaces any dismissListener set there. The stored
        // listener is still called from dismiss().
        popupWindow.setOnDismissListener(this);
        if(!customBackground){
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable((null));
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            // 点击返回键也可以退出PopupWindow
            popupWindow.getContentView().setOnKeyListener(new BackKeyListener(this));
            popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
        }else{
            popupWindow.setFocusable(focusable);// 获取焦点
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景设置为透明
            popupWindow.setOutsideTouchable(outsideTouchable);// 点击外部关闭
        }
        popupWindow.update();
        return popupWindow;
    }

    public static class Builder {
        private PopupWindowHelper helper;

        public Builder(Context context) {
            helper = new PopupWindowHelper(context);
        }

        public Builder setSize(int width, int height) {
            helper.width = width;
            helper.height = height;
            return this;
        }
        /**
         * 点击外部关闭
         * */
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            helper.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            helper.focusable = focusable;
            return this;
        }

        public Builder setContentView(View contentView) {
            helper.contentView = contentView;
            helper.layoutRes = -1;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            helper.animationStyle = animationStyle;
            return this;
        }

        /**
         * The popup is built right here, so every setter must be called before create().
         */
        public PopupWindowHelper create() {
            helper.build();
            return helper;
        }

    }


    public PopupWindow getPopupWindow() {
        return popupWindow;
    }


    /**
     * Does nothing if no popup was built. Returns this for chaining.
     */
    public PopupWindowHelper showAtLocation(View parent,int gravity, int x, int y){
        if (popupWindow != null){
            popupWindow.showAtLocation(parent,gravity,x,y);
        }
        return this;
    }
    /**
     * Options left at -1 or null keep the PopupWindow defaults. Clipping and touchable are applied
     * on every build.
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);//不超过窗口
        if (ignoreCheekPress) {//忽略脸颊误触
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {// 设置输入法的显示模式
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {// 设置消失的监听器
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchInterceptor != null) {
            popupWindow.setTouchInterceptor(touchInterceptor);//触摸监听
        }
        popupWindow.setTouchable(touchable);
    }


    /**
     * Runs when called directly and again from onDismiss after the popup has closed. The isShowing
     * check keeps that second call from dismissing a closed popup.
     */
    public void dismiss() {// 通知监听器，恢复背景并关闭
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1.0f;
            window.setAttributes(layoutParams);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
