/*
 * RecyclerView that asks to be as tall as its content, measured against a near-unbounded height.
 */
package com.jalrirex.app.base.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }


    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST bound is the biggest size MeasureSpec can carry next to its two mode bits,
        // and the view is then sized to its items within that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
