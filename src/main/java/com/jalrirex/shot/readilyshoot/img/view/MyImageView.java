/*
 * An ImageView that copies its measured width and height into a Point after each measure pass, so
 * that loaders can size their sampling to the view.
 */
package com.jalrirex.shot.readilyshoot.img.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 记录自身测量尺寸的 ImageView，加载图片时按此尺寸采样
 */
public class MyImageView extends ImageView {
    private final Point point = new Point();

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The same Point instance is overwritten on every measure. getPoint hands out that live
        // object, so holders see later sizes, and writing to it changes what other readers see.
        point.x = getMeasuredWidth();
        point.y = getMeasuredHeight();
    }

    /** 测量后的宽高，测量前为 0 */
    public Point getPoint() {
        return point;
    }
}
