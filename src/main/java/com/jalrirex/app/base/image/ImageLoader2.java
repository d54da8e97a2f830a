/*
 * Puts Glide, and in one method Picasso, behind display methods that load a URL or a resource id
 * into an ImageView, a View background or a caller's target. Most string-based methods check the
 * source first: an empty one either shows the default image or does nothing, a name ending in gif
 * is loaded with asGif, and anything else takes the plain drawable request. Each request is set up
 * step by step on one builder and ends with into or preload, and every request is built inside a
 * try that prints any exception. Some methods choose the transform by whether the device is on
 * Wi-Fi, and displayAutoDetect sends video URLs to VideoFrameTask.
 */
package com.jalrirex.app.base.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.base.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import core.util.base.ObjectUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader2 {

    /**
     * Set on the first getInstance call; being public and non-final, it can also be read or
     * replaced directly.
     */
    public static ImageLoader2 instance;

    /**
     * Builds the instance on the first call and returns that same one afterwards, unless the field
     * is reassigned.
     */
    public static ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    /**
     * defaultImgRes is both the placeholder shown while loading and the image shown when the load
     * fails.
     */
    public void displayImage(Context context, ImageView imageView, String imgRes, int defaultImgRes) {
        // An empty source, as ObjectUtils.isNotEmpty judges it, shows the default image at once
        // and starts no request.
        if (!ObjectUtils.isNotEmpty(imgRes)) {
            imageView.setImageResource(defaultImgRes);
            return;
        }
        // The suffix test has no dot and covers only all-lower or all-upper case: "a.gif" and
        // "xgif" take the GIF path, "a.Gif" does not.
        if (imgRes.endsWith("gif") || imgRes.endsWith("GIF")) {
            try {
                GifTypeRequest<String> listener = Glide
                        .with(context)
                        .load(imgRes)
                        .asGif();
                listener.placeholder(defaultImgRes);
                listener.error(defaultImgRes);
                // RESULT keeps only the decoded, transformed output on disk, not the downloaded
                // source.
                listener.diskCacheStrategy(DiskCacheStrategy.RESULT);
                listener.crossFade();
                // into cancels any earlier Glide request on the same view before this one starts,
                // so a reused view ends up with only its latest image.
                listener.into(imageView);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            try {
                DrawableRequestBuilder listener = Glide
                        .with(context)
                        .load(imgRes);
                listener.placeholder(defaultImgRes);
                listener.error(defaultImgRes);
                listener.crossFade();
                listener.into(imageView);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void displayImageCached(Context context, ImageView imageView, String imgRes, int defaultImgRes) {
        if (!ObjectUtils.isNotEmpty(imgRes)) {
            imageView.setImageResource(defaultImgRes);
            return;
        }
        // Unlike displayImage, this test needs the dot, so "xgif" takes the drawable path here.
        if (imgRes.endsWith(".gif") || imgRes.endsWith(".GIF")) {
            try {
                GifTypeRequest<String> listener = Glide
                        .with(context)
                        .load(imgRes)
                        .asGif();
                listener.centerCrop();
                listener.placeholder(defaultImgRes);
                listener.error(defaultImgRes);
                listener.dontAnimate();
                listener.diskCacheStrategy(DiskCacheStrategy.RESULT);
                // crossFade comes after dontAnimate on the same builder, and the last animation
                // call replaces the earlier one, so the cross-fade is what applies.
                listener.crossFade();
                listener.into(imageView);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            try {
                DrawableRequestBuilder listener = Glide
                        .with(context)
                        .load(imgRes);
                listener.centerCrop();
                listener.placeholder(defaultImgRes);
                listener.error(defaultImgRes);
                listener.dontAnimate();
                listener.diskCacheStrategy(DiskCacheStrategy.RESULT);
                listener.crossFade();
                // Same order as the GIF branch, so this load also cross-fades despite the
                // dontAnimate call.
                listener.into(imageView);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void displayImageSkipEmpty(Context context, ImageView imageView, String imgRes, int defaultImgRes) {
        // An empty source returns without touching the view, so whatever it showed before stays
        // visible.
        if (!ObjectUtils.isNotEmpty(imgRes)) {
            return;
        }
        if (imgRes.endsWith("gif") || imgRes.endsWith("GIF")) {
            try {
                GifTypeRequest<String> listener = Glide
                        .with(context)
                        .load(imgRes)
                        .asGif();
                // fitCenter scales the whole image to fit inside the view, keeping its aspect
                // ratio, where displayImageCached crops to fill.
                listener.fitCenter();
                listener.placeholder(defaultImgRes);
                listener.error(defaultImgRes);
                listener.dontAnimate();
                listener.crossFade();
                listener.diskCacheStrategy(DiskCacheStrategy.RESULT);
                listener.into(imageView);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            try {
                DrawableRequestBuilder listener = Glide
                        .with(context)
                        .load(imgRes);
                listener.fitCenter();
                listener.placeholder(defaultImgRes);
                listener.error(defaultImgRes);
                listener.dontAnimate();
                listener.diskCacheStrategy(DiskCacheStrategy.RESULT);
                listener.crossFade();
                listener.into(imageView);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void displayWithPicasso(Context context, ImageView imageView, String url, int defaultImgRes) {
        try {
            // A blank url is passed as null, so Picasso cancels the old request and shows the
            // placeholder. Any exception ends in the catch.
            RequestCreator creator = Picasso.with(context).load(url != null && url.trim().length() == 0 ? null : url);
            // Picasso also takes defaultImgRes for both the placeholder and the error image.
            creator.placeholder(defaultImgRes);
            creator.error(defaultImgRes);
            creator.into(imageView);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 加载圆形头像
     */
    public void displayCircleImage(Context activity, ImageView imageView, String url, int defaultImgRes) {
        try {
            // Unlike the string methods above, url reaches Glide here with no emptiness check of
            // its own.
            DrawableRequestBuilder listener = Glide
                    .with(activity)
                    .load(url);
            listener.centerCrop();
            listener.placeholder(defaultImgRes);
            listener.error(defaultImgRes);
            listener.crossFade();
            // In this builder each transform call replaces the previous transformation, so the
            // centerCrop above is dropped and only CircleCrop is applied.
            listener.transform(new CircleCrop(activity));
            listener.diskCacheStrategy(DiskCacheStrategy.RESULT);
            listener.dontAnimate();
            listener.into(imageView);

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void displayAutoDetect(Context context, ImageView imageView, String imgRes, int defaultImgRes) {
        if (!ObjectUtils.isNotEmpty(imgRes)) {
            return;
        }
        // Video URLs get the fixed base_img_def image right away, not defaultImgRes, and a
        // background task later replaces it with a frame from the video.
        if (isVideoUrl(imgRes)) {
            imageView.setImageResource(R.drawable.base_img_def);
            try {
                // AsyncTask.execute has to be called on the main thread; the task keeps this
                // ImageView and sets the frame on it when it finishes.
                new VideoFrameTask(this, imageView).execute(imgRes);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            if (imgRes.endsWith("gif") || imgRes.endsWith("GIF")) {
                try {
                    GifTypeRequest<String> listener = Glide
                            .with(context)
                            .load(imgRes)
                            .asGif();
                    listener.placeholder(defaultImgRes);
                    listener.error(defaultImgRes);
                    listener.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    listener.crossFade();
                    listener.into(imageView);
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }else {
                try {
                    DrawableTypeRequest<String> listener = Glide
                            .with(context)
                            .load(imgRes);
                    listener.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    listener.dontAnimate();
                    listener.placeholder(defaultImgRes);
                    listener.error(defaultImgRes);
                    // As elsewhere, crossFade after dontAnimate means the cross-fade is the
                    // animation that holds.
                    listener.crossFade();
                    // An explicit GlideDrawableImageViewTarget is the same kind of target that
                    // into(imageView) would make for a drawable load.
                    listener.into(new GlideDrawableImageViewTarget(imageView));
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * No placeholder or error image is set, so Glide leaves the view blank while loading and after
     * a failed load.
     */
    public void displayImageSimple(Context context, ImageView imageView, String imgRes){
        if (!ObjectUtils.isNotEmpty(imgRes)) {
            return;
        }
        if (imgRes.endsWith("gif") || imgRes.endsWith("GIF")) {
            try {
                GifTypeRequest<String> listener = Glide.with(context)
                        .load(imgRes)
                        .asGif();
                listener.diskCacheStrategy(DiskCacheStrategy.RESULT);
                listener.crossFade();
                listener.into(imageView);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            try {
                DrawableRequestBuilder listener = Glide.with(context).load(imgRes);
                listener.crossFade();
                listener.into(imageView);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }




    /**
     * 判断是否是视频URL
     */
    public static boolean isVideoUrl(String url) {
        if(!ObjectUtils.isNotEmpty(url)){
            return false;
        }
        // Matching is case-sensitive with no dot, so "clip.MP4" gives false, while any path that
        // ends in "ts" or "rm", such as "posts", gives true.
        String[] endStr = {"avi", "mov", "rmvb", "rm", "flv", "mp4", "3gp", "mkv", "ts", "m3u8"};
        // Everything from the first '?' on is dropped before the suffix test: "a/v.mp4?t=1"
        // becomes "a/v.mp4" and matches "mp4".
        if (url.contains("?"))
            url = url.split("\\?")[0];
        for(int i = 0, size = endStr.length; i < size; i++) {
            if(url.endsWith(endStr[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 适用于加载本地图片,如果显示gif会动态去显示
     */
    public void displayResourceImage(Context activity, ImageView imageView, int imgRes, boolean isGif, int defaultImgRes) {

        // A zero or negative id returns with no request, leaving the view as it was.
        if(imgRes <= 0){
            return;
        }

        // isGif is taken on trust: the load has no asGif, and GifStartListener casts whatever
        // drawable arrives to GifDrawable.
        if(isGif) {
            try {
                DrawableTypeRequest<Integer> listener = Glide
                        .with(activity)
                        .load(Integer.valueOf(imgRes));
                listener.listener(new GifStartListener(this));
                // The second argument is the loop count for the animated drawable, so the GIF
                // plays once and then stops.
                listener.into(new GlideDrawableImageViewTarget(imageView, 1));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            try {
                DrawableRequestBuilder listener = Glide
                        .with(activity)
                        .load(Integer.valueOf(imgRes));
                // The non-GIF branch sets no animation or cache options, so Glide's defaults
                // apply.
                listener.placeholder(defaultImgRes);
                listener.error(defaultImgRes);
                listener.into(imageView);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    public void displayWithListener(Context context, ImageView imageView, String url, int defaultImgRes, RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> listener){
        try {
            DrawableRequestBuilder creator = Glide.with(context).load(url);
            creator.placeholder(defaultImgRes);
            creator.error(defaultImgRes);
            // The caller's listener runs before the target; if it returns true, Glide does not put
            // the image or the error drawable on the view.
            creator.listener(listener);
            creator.into(imageView);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void displayResource(Context context, ImageView imageView, int res, int defaultImgRes) {
        try {
            // With no placeholder, Glide clears the view while the resource loads; only the error
            // image is set.
            DrawableRequestBuilder creator = Glide.with(context).load(Integer.valueOf(res));
            creator.error(defaultImgRes);
            creator.into(imageView);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 带默认占位图
     * @param defaultDrawable 占位图
     */
    public void displayWithDrawable(Context context, ImageView imageView, String url, Drawable defaultDrawable) {
        try {
            DrawableRequestBuilder creator = Glide
                    .with(context)
                    .load(url);
            creator.centerCrop();
            creator.placeholder(defaultDrawable);
            creator.error(defaultDrawable);
            creator.dontAnimate();
            // This transform replaces the centerCrop above, so only CircleCrop applies;
            // defaultDrawable is used as given for both placeholder and error.
            creator.transform(new CircleCrop(context));
            creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
            // crossFade after dontAnimate, so the load cross-fades.
            creator.crossFade();
            creator.into(imageView);

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 带转换处理
     */
    public void displayWithTransform(Context context, ImageView imageView, String url, int defaultImgRes, BitmapTransformation transform) {
        try {
            // On Wi-Fi the image is only center-cropped and the caller's transform is ignored; on
            // other networks the transform is applied alone. Glide's result cache key includes the
            // transformation, so one URL can be stored once for each branch.
            if(NetworkUtils.isWifi(context.getApplicationContext())) {
                DrawableRequestBuilder creator = Glide
                        .with(context)
                        .load(url);
                creator.centerCrop();
                creator.placeholder(defaultImgRes);
                creator.error(defaultImgRes);
                creator.dontAnimate();
                creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
                creator.crossFade();
                creator.into(imageView);

            }else {
                DrawableRequestBuilder creator = Glide
                        .with(context)
                        .load(url);
                creator.placeholder(defaultImgRes);
                creator.error(defaultImgRes);
                creator.dontAnimate();
                // No centerCrop in this branch, so the caller's transform is the only
                // transformation.
                creator.transform(transform);
                creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
                creator.crossFade();
                creator.into(imageView);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 带转换处理
     */
    public void displayRoundedCorners(Context context, ImageView imageView, String url, int defaultImgRes, RoundedCornersTransformation transform) {
        try {
            // Same Wi-Fi split as displayWithTransform. Off Wi-Fi, transform goes to bitmapTransform
            // together with a CenterCrop built from context.
            if(NetworkUtils.isWifi(context.getApplicationContext())) {
                DrawableRequestBuilder creator = Glide
                        .with(context)
                        .load(url);
                creator.centerCrop();
                creator.placeholder(defaultImgRes);
                creator.error(defaultImgRes);
                creator.dontAnimate();
                creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
                creator.crossFade();
                creator.into(imageView);

            }else {
                DrawableRequestBuilder creator = Glide.with(context)
                        .load(url);
                creator.placeholder(defaultImgRes);
                creator.error(defaultImgRes);
                creator.centerCrop();
                // bitmapTransform replaces the centerCrop call above, then applies CenterCrop and
                // transform in that order, so the corners are cut from the already cropped image.
                creator.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), transform);
                creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
                creator.dontAnimate();
                creator.crossFade();
                creator.into(imageView);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 带转换处理
     */
    public void displayWithTransforms(Context context, ImageView imageView, String url, int defaultImgRes, BitmapTransformation transform, RoundedCornersTransformation roundedCornersTransform) {
        try {
            // Same Wi-Fi split, and neither branch here calls crossFade.
            if(NetworkUtils.isWifi(context.getApplicationContext())) {
                DrawableRequestBuilder creator = Glide.with(context)
                        .load(url);
                creator.centerCrop();
                creator.placeholder(defaultImgRes);
                creator.error(defaultImgRes);
                creator.dontAnimate();
                creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
                creator.into(imageView);
            }else {
                DrawableRequestBuilder creator = Glide.with(context).load(url);
                creator.placeholder(defaultImgRes);
                creator.error(defaultImgRes);
                // The two transformations run in order: transform first, then
                // roundedCornersTransform on its output.
                creator.bitmapTransform(transform, roundedCornersTransform);
                creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
                creator.dontAnimate();
                creator.into(imageView);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 模糊处理
     */
    public void displayBlurred(Context context, ImageView imageView, String url, int defaultImgRes) {
        try {
            DrawableRequestBuilder creator = Glide.with(context)
                    .load(url);
            creator.centerCrop();
            creator.placeholder(defaultImgRes);
            creator.error(defaultImgRes);
            creator.dontAnimate();
            // bitmapTransform replaces the centerCrop above, so only the blur applies; 25 is the
            // radius argument of BlurTransformation.
            creator.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(context, 25));
            creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
            creator.into(imageView);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 模糊加载到指定目标
     */
    public void displayBlurred(Context context, GlideDrawableImageViewTarget target, String url, int defaultImgRes) {
        try {
            DrawableRequestBuilder creator = Glide.with(context)
                    .load(url);
            creator.centerCrop();
            creator.placeholder(defaultImgRes);
            creator.error(defaultImgRes);
            creator.dontAnimate();
            creator.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(context, 25));
            creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
            // Same request as the ImageView overload, but the result goes to the caller's target,
            // which decides how to show it.
            creator.into(target);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 加载到指定目标
     */
    public void downloadInto(Context context, GlideDrawableImageViewTarget target, String imgRes, int defaultImgRes) {
        try {
            // Builds the same cropped-then-blurred request as the target overload of
            // displayBlurred; only the declared builder type differs.
            DrawableTypeRequest<String> creator = Glide.with(context)
                    .load(imgRes);
            creator.centerCrop();
            creator.placeholder(defaultImgRes);
            creator.error(defaultImgRes);
            creator.dontAnimate();
            creator.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(context, 25));
            creator.diskCacheStrategy(DiskCacheStrategy.RESULT);
            creator.into(target);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 设置背景
     */
    public void displayBackground(Context context, View view, String url){
        try {
            // No placeholder, error image or cache options are set. As a ViewTarget,
            // BackgroundTarget waits for the view to be laid out and measured before the load
            // begins.
            Glide.with(context)
                    .load(url)
                    .into(new BackgroundTarget(this, view));
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 预加载
     */
    public void preloadImage(Context context, String imgRes) {
        if (!ObjectUtils.isNotEmpty(imgRes)) {
            return;
        }
        if (imgRes.endsWith("gif") || imgRes.endsWith("GIF")) {
            try {
                GifTypeRequest<String> listener = Glide
                        .with(context)
                        .load(imgRes)
                        .asGif();
                // SOURCE keeps the original download on disk rather than a resized result, so
                // later loads of the same URL can decode it at any size; the RESULT caching used
                // by the display methods stores separate entries.
                listener.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                // preload loads at the original size into no view, only filling the caches.
                listener.preload();
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            try {
                DrawableTypeRequest<String> creator = Glide.with(context)
                        .load(imgRes);
                creator.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                creator.preload();
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * 通过 View 来显示图片
     */
    public void displayImageFromView(ImageView imageView, String url, int defaultRes)
    {
        // The Glide context is taken from imageView.getContext(), so callers need not pass one.
        if (!ObjectUtils.isNotEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        if (url.endsWith("gif") || url.endsWith("GIF")) {
            try {
                GifTypeRequest<String> listener = Glide
                        .with(imageView.getContext())
                        .load(url)
                        .asGif();
                listener.placeholder(defaultRes);
                listener.error(defaultRes);
                // This method caches the source download, like preloadImage, so an image preloaded
                // there can be served from disk here.
                listener.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                listener.into(imageView);

            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            try {
                DrawableRequestBuilder listener = Glide
                        .with(imageView.getContext())
                        .load(url);
                listener.placeholder(defaultRes);
                listener.error(defaultRes);
                listener.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                listener.into(imageView);

            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



}
