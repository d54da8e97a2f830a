/*
 * Draws short vertical separators between cells of a grid RecyclerView. getItemOffsets reserves
 * dividerWidth pixels to the right of each cell except those at column index 2. onDraw paints a
 * ColorDrawable divider, dividerHeight pixels tall and centred vertically, into that reserved
 * strip. Both steps use the same column test, so a cell that gets no gap also gets no line; index
 * modulo span count equal to 2 marks the last column when the span count is 3, as in
 * ChildrenServiceView.
 */
package com.jalrirex.main.ui.view.service;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.main.R;

public class GridItemDecoration extends RecyclerView.ItemDecoration {


        /**
         * Reused for every child in drawDividers so drawing allocates no Rect per item.
         */
        private final Rect tempRect = new Rect();


    private Drawable divider;
    private int dividerWidth;
    private int dividerHeight;

    private Context context;

    public GridItemDecoration(Context pContext, int pDividerWidth,int pDividerHeight) {

        context=pContext;

        dividerWidth=pDividerWidth;

        dividerHeight=pDividerHeight;

        // The divider colour is read once from app_config_disable_color.
        divider = new ColorDrawable(context.getResources().getColor(R.color.app_config_disable_color));

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // With other layout managers outRect is left as passed in.
        if(parent.getLayoutManager() instanceof GridLayoutManager){

            // Example with span count 3: positions 2, 5 and 8 get no offset, while 0, 1 and 3 get
            // dividerWidth on the right.
            int index = parent.getChildAdapterPosition(view);

            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();

            // 第三列右侧不留分割线的位置
            if(index % spanCount==2) {
                outRect.set(0, 0, 0, 0);
            }else{
                outRect.set(0, 0, dividerWidth,0);
            }

        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }

        drawDividers(c, parent);
    }

    /**
     * 在item的右侧绘制垂直居中的分割线
     * @param c Canvas
     * @param parent RecyclerView
     */
    private void drawDividers(Canvas c, RecyclerView parent) {
        c.save();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // 第三列右侧没有预留分割线的位置，不绘制
            if (parent.getLayoutManager() instanceof GridLayoutManager
                    && parent.getChildAdapterPosition(child)
                    % ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() == 2) {
                continue;
            }

            // These bounds include decoration offsets and margins, so tempRect.right is the right
            // edge of the reserved strip.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, tempRect);

            // Example: bounds top 0 and bottom 100 with dividerHeight 20 give top 40 and bottom
            // 60.
            final int top = (tempRect.bottom + tempRect.top - dividerHeight) / 2;
            final int bottom = top + dividerHeight;
            // Adding the translation keeps the line attached to a cell while the cell is animated
            // sideways.
            final int right = tempRect.right + Math.round(child.getTranslationX());
            final int left = right - dividerWidth;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

}
