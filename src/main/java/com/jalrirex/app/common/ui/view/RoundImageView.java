/*
 * Draws an ImageView with rounded corners. The normal view is rendered into an off-screen bitmap,
 * the four corner regions outside a quarter ellipse are erased, and the bitmap is then drawn to
 * the real canvas. Corner radii come from the roundWidth and roundHeight attributes or from
 * defaults. The erasing paint uses DST_OUT, so whatever it covers becomes transparent in the
 * bitmap instead of being painted white.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalrirex.app.common.R;

public class RoundImageView extends ImageView {
    private Paint paint;
    private Paint bitmapPaint;
    /**
     * Horizontal and vertical corner radii in pixels. When they differ, each corner is a quarter
     * ellipse.
     */
    private int roundWidth = 5;
    private int roundHeight = 5;

    public RoundImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /*** 初始化 */
    private void initAttrs(Context context, AttributeSet attrs) {
        // When attributes exist but omit a radius, the fallback is 5 raw pixels. Without
        // attributes, the 5 is scaled by density, so density 3 gives 15 px.
        if (attrs != null) {
            TypedArray arrayAttrs = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            roundWidth = arrayAttrs.getDimensionPixelSize(R.styleable.RoundImageView_roundWidth, roundWidth);
            roundHeight = arrayAttrs.getDimensionPixelSize(R.styleable.RoundImageView_roundHeight, roundHeight);
            arrayAttrs.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            roundWidth = (int) (roundWidth * density);
            roundHeight = (int) (roundHeight * density);
        }
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // DST_OUT keeps the destination only where the source is transparent, so the opaque path
        // clears those pixels and its white colour never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT)); // 设置图形重叠时的处理方式
        bitmapPaint = new Paint();
        // With no xfermode, the final bitmap is drawn with normal source-over blending, letting
        // the cleared corners show what lies below.
        bitmapPaint.setXfermode(null);
    }

    /**
     * 绘制左上角缺失区域
     */
    private void drawTopLeftCorner(Canvas canvas) {
        // Traced with radii of 15: the path starts at (0,15), goes to the corner (0,0) and then to
        // (15,0). The arc on oval (0,0,30,30) starts at -90, the top point (15,0), and sweeps 90
        // degrees counter-clockwise to the left point (0,15). Closing the path leaves the region
        // between the corner and the curve.
        Path path = new Path();
        //起点
        path.moveTo(0, roundHeight);
        //第一、二条直线段
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        //扇形
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);

        path.close();
        //先画Path，再画Paint
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制右下角缺失区域
     */
    private void drawBottomRightCorner(Canvas canvas) {
        // The arc starts at 0 degrees, the right point (width, height minus roundHeight), and
        // sweeps clockwise to the bottom point (width minus roundWidth, height).
        Path path = new Path();
        //起点
        path.moveTo(getWidth() - roundWidth, getHeight());
        //第一、二条直线段
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        //扇形
        path.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);

        path.close();
        //先画Path，再画Paint
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制右上角缺失区域
     */
    private void drawTopRightCorner(Canvas canvas) {
        // The arc starts at the top point (width minus roundWidth, 0) and sweeps clockwise to the
        // right point (width, roundHeight).
        Path path = new Path();
        //起点
        path.moveTo(getWidth(), roundHeight);
        //第一、二条直线段
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        //扇形
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), roundHeight * 2), -90, 90);

        path.close();
        // 先画Path，再画Paint
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制左下角缺失区域
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        // The arc starts at 90 degrees, the bottom point (roundWidth, height), and sweeps
        // clockwise to the left point (0, height minus roundHeight).
        Path path = new Path();
        //起点
        path.moveTo(0, getHeight() - roundHeight);
        //第一、二条直线段
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        //扇形
        path.arcTo(new RectF(0, getHeight() - roundHeight * 2, roundWidth * 2, getHeight()), 90, 90);

        path.close();
        //先画Path，再画Paint
        canvas.drawPath(path, paint);
    }

    /**
     * A private ARGB_8888 bitmap the size of the view is allocated on every draw, so that DST_OUT
     * erases only this view's pixels. The transparent corners are then composited over whatever
     * lies beneath.
     */
    @Override
    public void draw(Canvas canvas) {
        /*离屏缓冲*/
        Bitmap offScreenBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offScreenCanvas = new Canvas(offScreenBitmap);

        super.draw(offScreenCanvas);    //父类画在离屏Bitmap上
        drawTopLeftCorner(offScreenCanvas);
        drawTopRightCorner(offScreenCanvas);
        drawBottomLeftCorner(offScreenCanvas);
        drawBottomRightCorner(offScreenCanvas);
        canvas.drawBitmap(offScreenBitmap, 0, 0, bitmapPaint);
        // The bitmap is recycled straight after being copied to the canvas, since each draw makes
        // a new one.
        offScreenBitmap.recycle();
    }
}
