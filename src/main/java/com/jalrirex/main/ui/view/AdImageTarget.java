/*
 * Glide target that sizes a tab's icon once its drawable has loaded. It clamps the height into a
 * band, scales the width to keep the aspect ratio and adds extra width, then shows the icon in
 * place of the tab's text. HomeIndicatorAdapter creates one for each tab whose channel has an
 * icon.
 */
package com.jalrirex.main.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.main.R;

class AdImageTarget extends com.bumptech.glide.request.target.ViewTarget<View, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final HomeIndicatorAdapter owner;
    final ImageView imageView;
    final TextView titleText;

    AdImageTarget(HomeIndicatorAdapter owner, View view, ImageView img, TextView titleText) {
        super(view);
        this.owner = owner;
        this.imageView = img;
        this.titleText = titleText;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
        // All three sizes are read from dimension resources as pixels. giveWidth is added to the
        // width in every branch.
        int maxHeight = (int) owner.indicator.getResources().getDimension(R.dimen.dp32);
        int minHeight = (int) owner.indicator.getResources().getDimension(R.dimen.dp16);
        int giveWidth = (int) owner.indicator.getResources().getDimension(R.dimen.dp20);
        int W = resource.getCurrent().getIntrinsicWidth();
        int H = resource.getCurrent().getIntrinsicHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (H < minHeight) {  //当图片高小于minHeight则将图片高设置为minHeight
            // Example: a 40x10 image with minHeight 16 gets width 40*16/10 = 64 plus giveWidth,
            // and height 16. Multiplying before dividing keeps integer precision.
            layoutParams.width = W * minHeight / H + giveWidth;
            layoutParams.height = minHeight;
            imageView.setLayoutParams(layoutParams);
        } else if (H > maxHeight) { //当图片高大于maxHeight高则将图片高设置为maxHeight
            layoutParams.width = W * maxHeight / H + giveWidth;
            layoutParams.height = maxHeight;
            imageView.setLayoutParams(layoutParams);
        } else { //否则按原始高宽显示
            layoutParams.width = W + giveWidth;
            layoutParams.height = H;
            imageView.setLayoutParams(layoutParams);
        }
        imageView.setImageDrawable(resource.getCurrent());
        // The channel name stays visible until the image is ready, then it is cleared so only the
        // icon shows.
        titleText.setText("");
    }
}
