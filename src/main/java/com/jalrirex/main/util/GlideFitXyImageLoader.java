package com.jalrirex.main.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.bumptech.glide.m;
import com.jalrirex.main.R;
import com.youth.banner.loader.ImageLoader;

public class GlideFitXyImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any exception while building or starting the image load is printed and swallowed, so a
        // failing load never reaches the banner.
        try {
            f_2 builder = m
                    .b(context)
                    .b(path);
            builder.g();
            builder.b_5(R.drawable.app_config_placeholder_img_1125x234);
            builder.a_8(R.drawable.app_config_placeholder_img_1125x234);
            builder.f();
            builder.a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
