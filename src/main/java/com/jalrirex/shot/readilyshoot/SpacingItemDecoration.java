/*
 * Gives every grid cell the same inset on all four sides: either the dp5 dimension from resources
 * or a pixel value passed in. Neighbouring cells therefore sit twice that spacing apart. EditAct
 * uses the resource default for its three-column media grid.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.shot.R;

/**
 * 井字九宫格
 *
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.dp5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }

    public SpacingItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }
}
