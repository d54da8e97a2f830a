/*
 * Glide target that sizes a SpecialGatherHolder's title image to the loaded bitmap before showing
 * it. Each bitmap side is divided by 3 and looked up as a dimen resource named "dp" plus that
 * number. If that lookup or any later step throws, the image gets the dp24 dimen on both sides and
 * a placeholder drawable.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.SystemUtils;

class ThumbnailFitTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final SpecialGatherHolder holder;

    ThumbnailFitTarget(SpecialGatherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        Context ctx=holder.titleImg.getContext();
        try {
            //图片按3倍图处理，除以3得到对应的dp值
            int w = resource.getWidth() / 3;
            int h = resource.getHeight() / 3;

            int width = (int) ctx.getResources().getDimension(SystemUtils.getResourceId(ctx,"dp"+w,"dimen"));
            int height = (int) ctx.getResources().getDimension(SystemUtils.getResourceId(ctx,"dp"+h,"dimen"));
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) holder.titleImg.getLayoutParams();
            layoutParams.width=width;
            layoutParams.height=height;
            holder.titleImg.setLayoutParams(layoutParams);
            holder.titleImg.setImageBitmap(resource);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) holder.titleImg.getLayoutParams();
            layoutParams.width=(int) ctx.getResources().getDimension(R.dimen.dp24);
            layoutParams.height=(int) ctx.getResources().getDimension(R.dimen.dp24);
            holder.titleImg.setLayoutParams(layoutParams);
            holder.titleImg.setImageResource(R.drawable.app_config_placeholder_img_320x320);
        }
    }
}
