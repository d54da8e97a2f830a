/*
 * Pads only the ends of a horizontal RecyclerView: the first item gets edgeSpacing on its left,
 * the last item gets it on its right, and the others get none.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Desc: 设置列表中的头尾边距（水平方向），用于需要特殊边距的场景 <br/>
 */

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private int edgeSpacing; //头尾item的水平边距

    private int reservedOffset;  //需要保留的边距

    public EdgeSpacingDecoration(Context context, int edgeSpacing) {
        this.reservedOffset = reservedOffset;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);

        // Checked first, so with a single item (position 0 is also itemCount - 1) only the left
        // edge is padded.
        if (position == 0) {
            outRect.set(edgeSpacing, 0, 0, 0);
        } else if (position == itemCount - 1) {
            outRect.set(0, 0, edgeSpacing, 0);
        } else {
            outRect.set(0, 0,  0, 0);
        }
    }

}
