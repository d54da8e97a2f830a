/*
 * An AppCompatImageView that, on construction, attaches an ImageViewFansClickListener built with
 * itself and holds a package-private userId set through setUserid.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 点击进入个人信息界面的 ImageView
 */
public class ImageViewUserFans extends AppCompatImageView {

    /**
     * Null until setUserid is called; nothing in this class reads it.
     */
    String userId;

    public ImageViewUserFans(Context context) {
        super(context);
        init();
    }

    public ImageViewUserFans(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageViewUserFans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    private void init() {
        setOnClickListener(new ImageViewFansClickListener(this));
    }

    public void setUserid(String userId) {
        this.userId = userId;
    }



}
