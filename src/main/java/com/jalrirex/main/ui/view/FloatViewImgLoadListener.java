/*
 * Glide listener that, once a float image has loaded, sizes the FloatViewImg's ImageView to the
 * image's aspect ratio, displays the URL through ImageLoader2 and calls callBack.show(). Both
 * methods return false, so Glide still delivers the result to its target.
 */
package com.jalrirex.main.ui.view;

import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.main.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class FloatViewImgLoadListener implements RequestListener<String,GlideDrawable>{
    final FloatViewImg floatView;
    final String url;
    FloatViewImgLoadListener(FloatViewImg floatView,String url){
        this.floatView = floatView;
        this.url = url;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        
        // Failures are only logged, and callBack is not told.
        Logger.debug("LISTENER : error");
        
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
    
        Logger.debug("LISTENER : success");
    
        //调整ImageView大小
        float aspectRatio = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
        //计算是否处于较大比较小
        int screenWidth = ScreenUtil2.getScreenWidth(floatView.context);
        // Available height is the screen height minus the status bar and a 125dp dimension.
        int screenHeight = ScreenUtil2.getScreenHeight(floatView.context)- SystemUtils.getStatusBarHeight()- floatView.context.getResources().getDimensionPixelSize(R.dimen.dp125);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) floatView.imageView.getLayoutParams();
        // Example: screen width 1080 and scale 0.8 give w 864; a 400x800 image (ratio 0.5) gives h
        // 1728, and if only 1600 px are available, h becomes 1600 and w 800.
        int w = (int) ((float)screenWidth * floatView.scale);
        int h =  (int)((float)w / aspectRatio );
        if(h>screenHeight){
            //如果太长以高度为边界同比缩放宽度
            h = screenHeight;
            w = (int)((float)h * aspectRatio);
        }
        lp.width = w;
        lp.height = h;
        floatView.imageView.setLayoutParams(lp);
        ImageLoader2.getInstance().displayImage(floatView.context, floatView.imageView, url, R.drawable.app_config_placeholder_img_320x320);

        if(ObjectUtils.isNotEmpty(floatView.callBack)){
            floatView.callBack.show();
        }
        return false;
    }
}
