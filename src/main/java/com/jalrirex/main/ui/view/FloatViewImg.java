/*
 * Floating image ad: inflates a layout holding a centre image and a close button, loads the ad's
 * image URL into the image with a placeholder, and routes both clicks through one handler. A close
 * click is reported to the Callback2 listener, if one is set. An image click opens the ad's jump
 * target, using the ad stored by setData, and then posts a FloatViewImgShowTask half a second
 * later.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.main.R;
import core.util.base.ObjectUtils;

/**
 * @desc : 悬浮图片广告控件
 */

public class FloatViewImg extends FrameLayout implements View.OnClickListener {
    Context context;
    ImageView imageView;
    float scale = 0.75f;
    private ImageView closeButton;
    private AdBean.AdMListBean adData;
    Callback2 callBack;

    public FloatViewImg(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        context = getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_float_image, this);
        imageView = (ImageView) contentView.findViewById(R.id.center_float_img);
        closeButton = (ImageView) contentView.findViewById(R.id.center_float_close_btn_img);
        closeButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.center_float_close_btn_img) {
            // Close clicks do nothing when no callback has been set.
            if (ObjectUtils.isNotEmpty(callBack)){
                callBack.onClose();
            }
        } else if (id == R.id.center_float_img){
            JumpUtils.openJump(context, adData.getJump(), false, "悬浮广告", "", adData);
            // The show task runs on this view's message queue 500 ms after the jump is started.
            postDelayed(new FloatViewImgShowTask(this), 500);
        }
    }

    public void setCallBack(Callback2 callback2){
        this.callBack = callback2;
    }

    public void setData(AdBean.AdMListBean adBean){
        // A null ad or one without an image URL is ignored, so any earlier ad and image stay in
        // place.
        if (ObjectUtils.isNotEmpty(adBean) && ObjectUtils.isNotEmpty(adBean.getImageUrl())){
            this.adData = adBean;
            // The URL is also handed to the load listener, together with this view.
            final String url = adData.getImageUrl();
            //加载图片
            ImageLoader2.getInstance().displayWithListener(context, imageView, url, R.drawable.app_config_placeholder_img_320x320, new FloatViewImgLoadListener(this, url));
        }
    }

    /**
     * onClose is invoked here on a close click; show is not called anywhere in this class.
     */
    interface Callback2 {
        void onClose();
        void show();
    }
}
