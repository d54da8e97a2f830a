/*
 * An ImageSpan that draws its drawable centred on the vertical middle of the text rather than
 * sitting on the baseline.
 */
package com.jalrirex.app.common.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中的图片
 */
public class DrawableSpan extends ImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (descent + ascent) / 2 is the text centre relative to the baseline y, since ascent is
        // negative; subtracting half the drawable's height centres the drawable there. For
        // example, ascent -20 and descent 6 put the centre at y - 7, so a 30 px image starts at y
        // - 22.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
