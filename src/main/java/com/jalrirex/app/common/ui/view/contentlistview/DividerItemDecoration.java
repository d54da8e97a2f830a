/*
 * Adds dividers to a linear RecyclerView, choosing each divider from the item's view type and the
 * next item's view type. getItemOffsets reserves space after each item, at the right edge when
 * horizontal and at the bottom when vertical. onDrawOver paints the matching drawable into that
 * space, so both methods must choose the same divider for the same types. A wide divider follows
 * items of type 65283 or 65284 and any item followed by 65283. Type 65285 gets no gap, 7898 and
 * 7899 are not drawn, and other types get a narrow, inset divider.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.app.common.R;

import com.jalrirex.app.base.image.ScreenUtil2;

/**
 * description: RecyclerView分割线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used only to convert the dp insets to pixels.
     */
    private Context context;
    /**窄分割线*/
    private Drawable narrowDivider;
    /**宽分割线*/
    private Drawable wideDivider;
    /**列表方向*/
    private int orientation;

    /**
     * Loads both drawables once. setOrientation then accepts only LinearLayoutManager.HORIZONTAL
     * or VERTICAL and throws IllegalArgumentException for any other value.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
        wideDivider = context.getResources().getDrawable(R.drawable.common_shap_divider_wider);
        narrowDivider = context.getResources().getDrawable(R.drawable.common_shap_divider_narrow);
        setOrientation(orientation);
    }

    /**
     * 给特定类型的view设置分割线，并画出来
     */
    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the parent's width inside its left and right padding. Only the narrow
        // divider is pulled in further, by margin at each end.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // A 10dp inset, converted to pixels, is applied to both ends of narrow dividers.
        int margin = ScreenUtil2.dip2px(context, 10.0F);
        // Only the children currently attached to the parent are visited, not every adapter item.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            int viewType = parent.getAdapter().getItemViewType(adapterPosition);
            // Checking the next item's type gives the row before a 65283 item a wide divider as
            // well. For example, types [X, 65283] give X a wide line beneath it.
            int nextViewType = parent.getAdapter().getItemViewType(adapterPosition + 1);
            if (nextViewType == 65283
                    || viewType == 65283
                    || viewType == 65284) {
                //这些类型在下方设置宽分割线
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts below the child's bottom margin, inside the gap
                // getItemOffsets reserved beneath the item.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + wideDivider.getIntrinsicHeight();
                wideDivider.setBounds(left, top, right, bottom);
                wideDivider.draw(canvas);
            } else if (viewType == 65281
                    || viewType == 65282) {
                //这些类型两边各缩进10dp再设置窄分割线
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same vertical placement as the wide case, but with the narrow drawable's height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + narrowDivider.getIntrinsicHeight();
                narrowDivider.setBounds(left + margin, top, right - margin, bottom);
                narrowDivider.draw(canvas);
            } else if (viewType == 65285
                    || viewType == 7898
                    || viewType == 7899){
                //这些类型不会设置分割线
                continue;
            }else {
                //其他类型则两边各缩进10dp再设置窄分割线
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Narrow divider for every type not matched above, inset like the 65281 and 65282
                // case.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + narrowDivider.getIntrinsicHeight();
                narrowDivider.setBounds(left + margin, top, right - margin, bottom);
                narrowDivider.draw(canvas);
            }
        }
    }

    /**
     * Mirror of drawVertical for horizontal lists: dividers run top to bottom inside the vertical
     * padding, sit right of each child and are inset 16dp at both ends.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        int margin = ScreenUtil2.dip2px(context, 16.0F);
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            int viewType = parent.getAdapter().getItemViewType(adapterPosition);
            int nextViewType = parent.getAdapter().getItemViewType(adapterPosition + 1);
            // Same type rules as the vertical case, so the wide divider also sits after an item
            // whose next item is 65283.
            if (nextViewType == 65283
                    || viewType == 65283
                    || viewType == 65284) {
                //这些类型在右侧设置宽分割线
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts past the child's right margin and is as wide as the
                // drawable's intrinsic width.
                int left = child.getRight() + params.rightMargin;
                int right = left + wideDivider.getIntrinsicWidth();
                wideDivider.setBounds(left, top, right, bottom);
                wideDivider.draw(canvas);
            } else if (viewType == 65281
                    || viewType == 65282) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left + narrowDivider.getIntrinsicWidth();
                narrowDivider.setBounds(left, top + margin, right, bottom - margin);
                narrowDivider.draw(canvas);
            } else if (viewType == 65285
                    || viewType == 7898
                    || viewType == 7899){
                // Nothing is drawn for these types.
                continue;
            }else {
                //其他类型则两端各缩进16dp再设置窄分割线
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left + narrowDivider.getIntrinsicWidth();
                narrowDivider.setBounds(left, top + margin, right, bottom - margin);
                narrowDivider.draw(canvas);
            }
        }
    }

    /**
     * 为每个Item添加分割线大小
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The reserved space always equals the intrinsic width or height of the drawable that
        // onDrawOver paints for the same types.
        int adapterPosition = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(adapterPosition);
        int nextViewType = parent.getAdapter().getItemViewType(adapterPosition + 1);

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (nextViewType == 65283
                    || viewType == 65283
                    || viewType == 65284) {
                outRect.set(0, 0, wideDivider.getIntrinsicWidth(), 0);
            } else if (viewType == 65281
                    || viewType == 65282) {
                outRect.set(0, 0, narrowDivider.getIntrinsicWidth(), 0);
            } else if (viewType == 65285){
                // 65285 gets an explicit zero gap.
                outRect.set(0, 0, 0, 0);
            } else if (viewType != 7898 && viewType != 7899){
                // 7898 and 7899 fall through every branch, leaving outRect as RecyclerView passed
                // it in.
                outRect.set(0, 0, narrowDivider.getIntrinsicWidth(), 0);
            }
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            if (nextViewType == 65283
                    || viewType == 65283
                    || viewType == 65284) {
                outRect.set(0, 0, 0, wideDivider.getIntrinsicHeight());
            } else if (viewType == 65281
                    || viewType == 65282) {
                outRect.set(0, 0, 0, narrowDivider.getIntrinsicHeight());
            } else if (viewType == 65285){
                outRect.set(0, 0, 0, 0);
            } else if (viewType != 7898 && viewType != 7899){
                outRect.set(0, 0, 0, narrowDivider.getIntrinsicHeight());
            }
        }
    }

    /**
     * 画出设置好的分割线
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver runs after the children are drawn, so the dividers paint on top of the
        // content into the reserved gaps.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontal(c, parent, state);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent, state);
        }
    }

    /**
     * Only the axis used by getItemOffsets and onDrawOver changes; the drawables are not reloaded.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
