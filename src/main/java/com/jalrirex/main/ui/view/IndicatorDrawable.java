package com.jalrirex.main.ui.view;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.main.R;

class IndicatorDrawable extends ColorDrawable {
    final HomeIndicator owner;

    IndicatorDrawable(HomeIndicator owner) {
        this.owner = owner;
    }

    /**
     * Width is the dp5 dimension value, already in pixels; the color is left to
     * ColorDrawable.
     */
    @Override
    public int getIntrinsicWidth() {
        return (int) owner.getResources().getDimension(R.dimen.dp5);
    }

}
