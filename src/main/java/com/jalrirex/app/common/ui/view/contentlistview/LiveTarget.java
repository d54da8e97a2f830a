/*
 * Receives the title icon bitmap for a MultiLiveGatherHolder from Glide, sizes the title image
 * from the bitmap's dimensions and shows it; on any failure it falls back to a fixed size and a
 * placeholder.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.SystemUtils;

class LiveTarget extends SimpleTarget<Bitmap> {
    final MultiLiveGatherHolder holder;

    LiveTarget(MultiLiveGatherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        Context context = holder.titleImage.getContext();
        try {
            // Pixel sizes are divided by 3 with integer division and used to pick a dimen by name:
            // a 183 x 66 bitmap gives 61 and 22, so "dp61" and "dp22" are looked up.
            int dpW = (int) (resource.getWidth()/3);
            int dpH = (int) (resource.getHeight()/3);
            int resW = (int) context.getResources().getDimension(SystemUtils.getResourceId(context,"dp"+dpW,"dimen"));
            int resH = (int) context.getResources().getDimension(SystemUtils.getResourceId(context,"dp"+dpH,"dimen"));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.titleImage.getLayoutParams();
            params.width = resW;
            params.height = resH;
            holder.titleImage.setLayoutParams(params);

            holder.titleImage.setImageBitmap(resource);

        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.titleImage.getLayoutParams();
            params.width = (int) context.getResources().getDimension(R.dimen.dp61);
            params.height = (int) context.getResources().getDimension(R.dimen.dp22);
            holder.titleImage.setLayoutParams(params);
            holder.titleImage.setImageResource(R.drawable.app_config_placeholder_img_320x320);
        }

    }
}
