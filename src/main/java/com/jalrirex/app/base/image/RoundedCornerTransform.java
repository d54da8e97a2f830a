/*
 * Glide bitmap transformation that redraws each image with rounded corners of a radius fixed at
 * construction. transform passes the bitmap to roundCorners, which gets a same-sized ARGB_8888
 * bitmap from Glide's pool, or makes one, and paints the source into it as a rounded rectangle
 * through a bitmap shader.
 */
package com.jalrirex.app.base.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransform extends BitmapTransformation {

    /**
     * The corner radius of this instance, getId included.
     */
    private float radius = 0f;

    public RoundedCornerTransform(Context context, int px) {
        super(context);
        // px is multiplied by the system display density, so it acts as dp: at density 2.0, a px
        // of 8 gives a 16 px radius. Resources.getSystem is used, not the given context.
        this.radius = Resources.getSystem().getDisplayMetrics().density * px;

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the output keeps the size of the source.
        return roundCorners(pool, toTransform);
    }

    @Override
    public String getId() {
        // Glide puts this id in cache keys, so instances whose radii round to the same whole
        // number share cached results: 15.6 and 16.4 both give 16.
        return RoundedCornerTransform.class.getName()+ Math.round(radius) ;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null){
            return null;
        }
        // ARGB_8888 has alpha, so the corners outside the rounded rect stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // pool.get can return null when it has no free bitmap of that size; a new one is then
        // allocated.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // The shader paints source pixels at their own positions; CLAMP matters only outside the
        // bitmap, which the rectangle never reaches.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

}
