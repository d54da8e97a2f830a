/*
 * Draws a bitmap cut to a circle. The constructor puts the bitmap on an anti-aliased paint as a
 * clamped shader, and draw fills a circle with that paint so the bitmap shows only inside it. The
 * diameter is the bitmap's shorter side and is reported as both intrinsic width and height. Alpha
 * and the color filter are applied to the same paint.
 */
package com.jalrirex.app.common.util.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 圆形头像
 */

public class CircleDrawable extends Drawable
{
    // 画图的画笔Paint
    private Paint paint;

    private Bitmap bitmap;

    // 直径
    private int diameter;

    public CircleDrawable(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        // 初始化着色器BitmapShader, 填充模式CLAMP(拉伸)
        BitmapShader bitmapShader = new BitmapShader(this.bitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 初始化画笔
        paint = new Paint();
        // Anti-aliasing smooths the circle's edge.
        paint.setAntiAlias(true);
        // 着色器设置给画笔
        paint.setShader(bitmapShader);

        // 初始化直径，由于是圆形头像，所以需要拿到直径
        diameter = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    /**
     * The circle is centred at (d/2, d/2) with radius d/2, using integer division, and getBounds
     * is not read. A 100x60 bitmap gives d=60, so its top-left 60x60 square is shown.
     */
    @Override
    public void draw(@NonNull Canvas canvas)
    {
        // 参数一，二：圆的圆心坐标，参数三：半径，参数四：画笔
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
    }

    @Override
    public int getIntrinsicHeight()
    {
        return diameter;
    }

    @Override
    public int getIntrinsicWidth()
    {
        return diameter;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
    }

    /**
     * abstract方法，去掉会编译出错
     *
     * @return 永远返回-3
     */
    @Override
    public int getOpacity()
    {
        // -3 is the value of PixelFormat.TRANSLUCENT.
        return -3;
    }
}
