/*
 * Abstract base for the share-card views. It holds an optional close-button listener, set through
 * setOnCloseBtnClickListener, and a getCardBitmap hook that returns null here and that each card
 * style overrides to render its own card layout.
 */
package com.jalrirex.main.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.jalrirex.app.common.ui.base.BaseFrameLayout;

/**
 * 分享卡片视图-父类
 *
 */
public abstract class CardStyleBaseView extends BaseFrameLayout {

    /**
     * 关闭按钮点击监听器
     */
    public OnCloseListener closeListener;
    public CardStyleBaseView(Context context) {
        super(context);
    }


    /**
     * 设置关闭按钮点击监听器
     */
    public void setOnCloseBtnClickListener(OnCloseListener listener){
        this.closeListener = listener;
    }

    public CardStyleBaseView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public CardStyleBaseView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取卡片布局的位图
     */
    public Bitmap getCardBitmap(){
        // Default when a subclass does not override this method: callers get no bitmap.
        return null;
    }

    /**
     * 关闭按钮点击监听
     */
    public interface OnCloseListener{
    }

}
