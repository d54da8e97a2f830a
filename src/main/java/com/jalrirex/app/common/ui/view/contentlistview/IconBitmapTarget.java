/*
 * Receives a Glide-loaded title icon and sizes the holder's iconImage from it. The bitmap's pixel
 * width and height, each divided by three, pick dimen resources named "dp" plus that number. The
 * resolved dimensions become the view size. If any step throws, a fixed dp61 by dp22 size and a
 * placeholder image are used instead.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.SystemUtils;

/**
 * Description: 图标回调
 *
 */
class IconBitmapTarget extends SimpleTarget<Bitmap> {
    final HorizontalGatherHolder holder;
    IconBitmapTarget(HorizontalGatherHolder holder) {
        this.holder=holder;
    }
    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        Context context = holder.iconImage.getContext();
        try{
            // Integer division: a 183 by 66 bitmap gives 61 and 22, so the dimens dp61 and dp22
            // are looked up.
            int ww = bitmap.getWidth()/3;
            int hh = bitmap.getHeight()/3;
            int newWidth = (int) context.getResources().getDimension(SystemUtils.getResourceId(context, "dp"+ww, "dimen"));
            int newHeight = (int) context.getResources().getDimension(SystemUtils.getResourceId(context, "dp"+hh, "dimen"));

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iconImage.getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            holder.iconImage.setLayoutParams(layoutParams);
            holder.iconImage.setImageBitmap(bitmap);
        }catch (Exception e){
            e.printStackTrace();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iconImage.getLayoutParams();
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp61);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp22);
            holder.iconImage.setLayoutParams(layoutParams);
            holder.iconImage.setImageResource(R.drawable.app_config_placeholder_img_320x320);

        }
    }
}
