/*
 * Image loader for the banner library that loads each path through Glide, center-cropped, and
 * shows one placeholder resource both while loading and when loading fails.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.jalrirex.app.common.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    private int placeholderRes= R.drawable.app_config_placeholder_img_1125x630;

    public GlideImageLoader() {
    }

    /**
     * Replaces the default placeholder drawable for every image this loader displays.
     */
    public GlideImageLoader(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
            try {
                DrawableRequestBuilder loadObj = Glide.with(context).load(path);
                loadObj.placeholder(placeholderRes);
                loadObj.error(placeholderRes);
                loadObj.centerCrop();
                loadObj.into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
