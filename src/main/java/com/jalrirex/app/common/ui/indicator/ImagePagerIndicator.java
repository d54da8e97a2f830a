/*
 * Draws a bitmap as a tab indicator. The navigator supplies each title's bounds, and every scroll
 * callback blends a rectangle between the current and next title. onDraw then stretches the bitmap
 * into that rectangle. The line height and offset only take effect on the next scroll.
 */
package com.jalrirex.app.common.ui.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Tab indicator drawn as a picture: the bitmap is stretched over the line under the current
 * title and follows it while the pages scroll.
 */
public class ImagePagerIndicator extends View implements IPagerIndicator {

    private int mode = LinePagerIndicator.MODE_MATCH_EDGE;
    private float lineHeight;
    private float yOffset;
    private Bitmap bitmap;
    private List<PositionData> positionDataList;
    private final RectF lineRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ImagePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle starts empty and is filled only on the first scroll. Nothing is drawn
        // before that, or while no bitmap is set.
        if (bitmap != null && !lineRect.isEmpty()) {
            canvas.drawBitmap(bitmap, null, lineRect, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) return;
        int size = positionDataList.size();
        // Indices are clamped to the list. On the last tab, position+1 becomes the same entry, so
        // left and right stay put.
        PositionData current = positionDataList.get(Math.max(0, Math.min(position, size - 1)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, size - 1)));
        // Linear blend: a current left of 0, a next left of 200 and an offset of 0.25 give 50.
        float left = current.mLeft + (next.mLeft - current.mLeft) * positionOffset;
        float right = current.mRight + (next.mRight - current.mRight) * positionOffset;
        if (mode == LinePagerIndicator.MODE_WRAP_CONTENT) {
            // Wrap mode trims a quarter of the blended title width from each side. A 100px title
            // therefore gets a 50px line centred under it.
            float inset = (current.width() + (next.width() - current.width()) * positionOffset) / 4;
            left += inset;
            right -= inset;
        }
        // The line is lineHeight tall, and its bottom sits yOffset above the view's bottom edge.
        lineRect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }
}
