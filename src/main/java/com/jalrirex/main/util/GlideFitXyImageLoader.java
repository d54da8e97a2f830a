/*
 * Loads banner images with Glide and scales them with fitCenter. The same placeholder drawable
 * shows while loading and on failure, and no crossfade animation is used.
 */
package com.jalrirex.main.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.jalrirex.main.R;
import com.youth.banner.loader.ImageLoader;

public class GlideFitXyImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Exceptions thrown while building or starting the request are printed instead of thrown,
        // so they do not reach the banner code.
        try {
            DrawableRequestBuilder builder = Glide
                    .with(context)
                    .load(path);
            builder.fitCenter();
            builder.placeholder(R.drawable.app_config_placeholder_img_1125x234);
            builder.error(R.drawable.app_config_placeholder_img_1125x234);
            builder.dontAnimate();
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
