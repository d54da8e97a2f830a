/*
 * Sets horizontal spacing around each RecyclerView item. Middle items get rightSpacing on both
 * sides, while the first and last items use leftSpacing on their outer edge and rightSpacing on
 * their inner edge.
 */
package com.jalrirex.app.common.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Desc: 设置列表中的头尾边距（水平方向），用于需要特殊边距的场景 <br/>
 */

public class PairSpacingDecoration extends RecyclerView.ItemDecoration {

    private int rightSpacing; //item的水平边距
    private int leftSpacing; //item的水平边距

    /**
     * The argument order is right spacing first, then left.
     */
    public PairSpacingDecoration(int rightSpacing, int leftSpacing) {
        this.rightSpacing = rightSpacing;
        this.leftSpacing = leftSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        // A single item takes the first branch, so its right edge gets rightSpacing, not
        // leftSpacing.
        int position = parent.getChildAdapterPosition(view);

        if (position == 0) { //第一项，左边为leftSpacing，右边为rightSpacing
            outRect.set(leftSpacing, 0, rightSpacing, 0);
        } else if (position == itemCount - 1) {//最后一项，左右间距互换
            outRect.set(rightSpacing, 0, leftSpacing, 0);
        } else {
            outRect.set(rightSpacing, 0,  rightSpacing, 0);
        }
    }

}
