/*
 * Linear layout manager that enables auto-measure and disables its own vertical scrolling, so a
 * vertical list is measured to its content.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在可滚动父控件中的列表使用的 LinearLayoutManager：自身不滚动时交给父控件，按内容高度布局
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal orientation still scrolls as usual.
        return getOrientation() == VERTICAL ? false : super.canScrollVertically();
    }
}
