/*
 * Ad banner view that inflates its own layout and stretches the ad image to the screen width. The
 * ad image keeps its aspect ratio, and its height is capped at the screen width. The ad image and
 * its close button are exposed for callers to load images and attach click handling.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.SystemUtils;

public class AdImage extends RelativeLayout {

    public ImageView imageView;
    private ImageView imageClose;

    public AdImage(Context context) {
        super(context);
        initView(context);
    }

    public AdImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    void initView(Context context) {
        isInEditMode();
        // With attachToRoot true the returned view is this AdImage, so both lookups search the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_img_layout, AdImage.this, true);
        imageView = view.findViewById(R.id.jzh_ad_iv);
        imageClose = view.findViewById(R.id.jzh_ad_iv_close);
        int width = SystemUtils.getScreenWidth(getContext());
        // -2 is WRAP_CONTENT, so only the width is fixed to the screen width and the height
        // follows the image.
        LayoutParams params = new LayoutParams(width, -2);
        imageView.setLayoutParams(params);
        imageView.setMaxWidth(width);
        imageView.setMaxHeight(width);
        imageView.setAdjustViewBounds(true);
    }

    public ImageView getImageClose() {
        return imageClose;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
