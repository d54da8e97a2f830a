/*
 * Adds a one-dp gap above each RecyclerView item except the first, by reporting a top offset that
 * the layout reserves as empty space.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.app.common.R;

/**
 * Desc: 分割线（水平方向），用于RecyclerView <br/>
 */

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private int reservedOffset;  //需要保留的边距
    private int dividerWidth;

    public DividerDecoration(Context context) {
        this.reservedOffset = reservedOffset;
        dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.dp1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view being removed this is NO_POSITION (-1), which is not 0, so such a view also
        // gets the gap.
        int position = parent.getChildAdapterPosition(view);

        if (position == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, dividerWidth, 0, 0);
        }
    }

}
