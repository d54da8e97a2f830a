package com.jalrirex.app.common.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws text at a smaller size, moved up so that it sits centred on a line of the larger size.
 */
public class BaselineShiftSpan extends MetricAffectingSpan {

    private final float textSize;
    private final float lineTextSize;

    /**
     * @param textSize size of the spanned text in pixels
     * @param lineTextSize size of the surrounding text in pixels
     */
    public BaselineShiftSpan(float textSize, float lineTextSize) {
        this.textSize = textSize;
        this.lineTextSize = lineTextSize;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        apply(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        apply(tp);
    }

    private void apply(TextPaint tp) {
        tp.setTextSize(textSize);
        tp.baselineShift += (int) ((lineTextSize - textSize) / 2 * -1 + 0.5f) / 2;
    }
}
