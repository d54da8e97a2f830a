/*
 * A span that moves its text's baseline by half the difference between the two given sizes. The
 * same change is applied when measuring and when drawing, so layout and rendering agree.
 */
package com.jalrirex.app.common.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 小字号文字与大字号正文同行时，把小字的基线上移两者字号差的一半，使其与正文垂直居中
 */
public class BaselineShiftSpan extends MetricAffectingSpan {
    private final float smallSize;
    private final float largeSize;

    public BaselineShiftSpan(float smallSize, float largeSize) {
        this.smallSize = smallSize;
        this.largeSize = largeSize;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        shift(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        shift(tp);
    }

    private void shift(TextPaint tp) {
        // Example: small 12 and large 20 give (20 - 12) / 2 = 4, so baselineShift falls by 4. The
        // int cast drops fractions, so 15 and 20 give 2. The amount is added on top of any shift
        // already set.
        tp.baselineShift -= (int) ((largeSize - smallSize) / 2);
    }
}
