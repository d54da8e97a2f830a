/*
 * Glide target that sizes the section icon view from the loaded bitmap before showing it. The
 * bitmap's width and height are each divided by 3 and matched to dimension resources named "dp"
 * plus that number. If any step throws, the view falls back to a dp24 square with a placeholder
 * image.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.SystemUtils;

class BitmapSizeTarget extends SimpleTarget<Bitmap>{

    final RecommendSectionHolder holder;
    BitmapSizeTarget(RecommendSectionHolder holder){
        this.holder =holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        Context context = holder.typeTitleImg.getContext();
        try {
            // Worked example: a 96x60 bitmap gives 32 and 20, so the dimensions named dp32 and
            // dp20 are looked up. Integer division drops remainders, so a width of 98 also gives
            // 32.
            int imgWidth = resource.getWidth() / 3;
            int imgHeight = resource.getHeight() / 3;
            int imgWidth1 = (int) context.getResources().getDimension(SystemUtils.getResourceId(context,"dp"+imgWidth,"dimen"));
            int imgHeight1 = (int) context.getResources().getDimension(SystemUtils.getResourceId(context,"dp"+imgHeight,"dimen"));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.typeTitleImg.getLayoutParams();
            params.width = imgWidth1;
            params.height = imgHeight1;
            holder.typeTitleImg.setLayoutParams(params);
            holder.typeTitleImg.setImageBitmap(resource);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback for a failed lookup or cast: a dp24 square with the placeholder, so the
            // icon keeps a fixed size.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.typeTitleImg.getLayoutParams();
            params.width = (int) context.getResources().getDimension(R.dimen.dp24);
            params.height = (int) context.getResources().getDimension(R.dimen.dp24);
            holder.typeTitleImg.setLayoutParams(params);
            holder.typeTitleImg.setImageResource(R.drawable.app_config_placeholder_img_320x320);
        }
    }
}
