/*
 * Cover image view with two stacked ImageViews: thumbImage shows the placeholder or cover, and
 * backgroundImage is drawn on top. setUrl cancels any pending Glide targets, resets both images,
 * stores the expected frame size and loads the URL as a bitmap into a CmsThumbBitmapTarget.
 * isAspectDifferent and loadBlurBackground are package-level helpers for the targets. The second
 * loads the same URL with a radius-25 blur into a CmsThumbDrawableTarget that keeps the source
 * bitmap.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import com.bumptech.glide.DrawableTypeRequest;
import com.jalrirex.app.common.R;

/**
 * cms后台配置后的封面
 */
public class CmsThumbView extends FilletFrameLayout {

    ImageView thumbImage, backgroundImage;
    private int viewWidth, viewHeight;
    /**
     * Kept so the next setUrl can clear it, stopping a previous request from delivering into this
     * view.
     */
    private CmsThumbBitmapTarget bitmapTarget;
    private CmsThumbDrawableTarget blurTarget;
    /**
     * Shown at creation and on every setUrl, and used as the blur request's placeholder and error
     * image.
     */
    int placeholderResId;
    /**
     * Chooses FIT_CENTER over CENTER_CROP for thumbImage, reapplied on each setUrl.
     */
    boolean defaultFitCenter;

    public CmsThumbView(Context context) {
        super(context);
        initView();
    }

    public CmsThumbView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CmsThumbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setDefaultFitCenter(boolean defaultFitCenter) {
        this.defaultFitCenter = defaultFitCenter;
        if (this.defaultFitCenter) {
            thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Replaces the placeholder and shows it at once.
     */
    public void setDefaultImageResource(int resId) {
        placeholderResId = resId;
        thumbImage.setImageResource(resId);
    }

    private void initView() {
        thumbImage = new ImageView(getContext());
        thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage = new ImageView(getContext());
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(thumbImage, params);
        // Added second, so backgroundImage draws over thumbImage.
        addView(backgroundImage, params);
        placeholderResId = (R.drawable.app_config_placeholder_img_960x540);
        thumbImage.setImageResource(placeholderResId);
    }

    public void setUrl(String url, int w, int h) {
        if (defaultFitCenter) {
            thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (bitmapTarget != null) {
            com.bumptech.glide.Glide.clear(bitmapTarget);
            bitmapTarget = null;
        }
        if (blurTarget != null) {
            com.bumptech.glide.Glide.clear(blurTarget);
            blurTarget = null;
        }
        thumbImage.setImageResource(placeholderResId);
        backgroundImage.setImageDrawable(null);
        // An empty URL leaves the placeholder shown and keeps the previous frame size.
        if (!ObjectUtils.isNotEmpty(url)) {
            return;
        }

        // The frame size is used only by isAspectDifferent.
        viewWidth = w;
        viewHeight = h;
        loadImage(url);
    }

    private void loadImage(String url) {
        com.bumptech.glide.Glide.with(getContext())
                .load(url)
                .asBitmap()
                .into(bitmapTarget = new CmsThumbBitmapTarget(this, url));
    }

    private final float aspectTolerance = 0.15f;

    /**
     * 图片的长宽比与框的长宽比之差是否超出 -0.15~+0.15
     *
     * @return true：不一致
     */
    boolean isAspectDifferent(int bitWidth, int bitHeight) {
        // Any zero dimension counts as a mismatch.
        if (viewWidth == 0 || viewHeight == 0 || bitWidth == 0 || bitHeight == 0) {
            return true;
        }
        float viewAspect = 1;
        float bitAspect = 1;
        // Compares the long side over the short side of the frame with the bitmap taken the same
        // way. For a 960x540 frame the ratio is 1.778: a 1280x720 bitmap differs by 0 (false), and
        // an 800x600 bitmap by 0.444 (true). A square frame takes the height-over-width branch.
        if (viewWidth > viewHeight) {
            viewAspect = ((float)viewWidth / (float)viewHeight);
            bitAspect = ((float)bitWidth / (float)bitHeight);
        } else {
            viewAspect = ((float)viewHeight / (float)viewWidth);
            bitAspect = ((float)bitHeight / (float)bitWidth);
        }
        float differ = viewAspect - bitAspect;
        Logger.debug("---hhh---viewWdith=" +viewWidth+ " ,viewHeigt=" +viewHeight+ " ,bitmapWidth=" +bitWidth+
                " ,bitmapHeight=" +bitHeight+ " ,viewAspect=" +viewAspect+" ,bitmapAspect=" +bitAspect+ " , differ"+differ);
        if (Math.abs(differ) < aspectTolerance) {
            return false;
        }
        return true;
    }
    
    void loadBlurBackground(String url, Bitmap srcBitmap) {
        DrawableTypeRequest<String> builder = com.bumptech.glide.Glide.with(getContext())
                .load(url);
        builder.placeholder(placeholderResId);
        builder.error(placeholderResId);
        // Blur radius 25, applied as a bitmap transformation.
        builder.bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 25)});
        builder.crossFade();
        builder.into(blurTarget = new CmsThumbDrawableTarget(this, srcBitmap));
    }
}
