package com.jalrirex.main.ui.view;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.main.R;

import recorder.util.ConvertUtil;

class IndicatorDrawable extends ColorDrawable {
    final HomeIndicator owner;

    IndicatorDrawable(HomeIndicator owner) {
        this.owner = owner;
    }

    /**
     * Width is the dp5 dimension value passed through ConvertUtil.dpToPx; the color is left to
     * ColorDrawable.
     */
    @Override
    public int getIntrinsicWidth() {
        int widthDP = (int) owner.getResources().getDimension(R.dimen.dp5);
        return ConvertUtil.dpToPx(owner.context, widthDP);
    }

}
