/*
 * Glide target that sizes the gather title icon from the loaded bitmap. A third of each pixel
 * dimension picks a dimen resource named "dp" plus that number. The icon's LinearLayout params
 * take those sizes before the bitmap is shown.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.SystemUtils;

class ThumbTarget extends SimpleTarget<Bitmap> {
    final GatherViewHolder outer;

    ThumbTarget(GatherViewHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        Context context = outer.iconView.getContext();
        try {
            // Integer division, e.g. a 183 x 66 bitmap gives 61 and 22, which are looked up as
            // dimens dp61 and dp22.
            int newSizeW = bitmap.getWidth() / 3, newSizeH = bitmap.getHeight() / 3;
            int widthP = (int) context.getResources().getDimension(SystemUtils.getResourceId(context, "dp" + newSizeW, "dimen"));
            int heightP = (int) context.getResources().getDimension(SystemUtils.getResourceId(context, "dp" + newSizeH, "dimen"));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) outer.iconView.getLayoutParams();
            layoutParams.width = widthP;
            layoutParams.height = heightP;
            outer.iconView.setLayoutParams(layoutParams);
            outer.iconView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) outer.iconView.getLayoutParams();
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp61);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp22);
            outer.iconView.setLayoutParams(layoutParams);
            outer.iconView.setImageResource(R.drawable.app_config_placeholder_img_320x320);
        }
    }
}
