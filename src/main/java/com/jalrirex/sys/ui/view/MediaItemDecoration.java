/*
 * Sets the spacing of each item in a RecyclerView fed by FullMediaView.MediaAdapter, using the
 * adapter's padding fields, its view types and each item's spanCount. View types 0 and 1 are
 * single rows inset by largePadding on both sides. Type 2 is laid out as a three-column grid and
 * types 3 and 4 as a four-column grid, with spanCount giving the cell's index inside its grid. Any
 * other view type leaves outRect unchanged here.
 */
package com.jalrirex.sys.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的间距计算
 */
class MediaItemDecoration extends RecyclerView.ItemDecoration {
    final FullMediaView.MediaAdapter holder;
    MediaItemDecoration(FullMediaView.MediaAdapter holder){
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if(holder.getItemViewType(position) == 0){
            // Type 0 uses topMargin above the row and type 1 uses largePadding; both get
            // largePadding below only when the row is the last adapter item.
            outRect.set(holder.largePadding,holder.topMargin,holder.largePadding,0);
            if(position == holder.getItemCount()-1){
                outRect.set(outRect.left,outRect.top,outRect.right,holder.largePadding);
            }
        }else if(holder.getItemViewType(position) == 1){
            outRect.set(holder.largePadding,holder.largePadding,holder.largePadding,0);
            if(position == holder.getItemCount()-1){
                outRect.set(outRect.left,outRect.top,outRect.right,holder.largePadding);
            }
        }else if(holder.getItemViewType(position) == 2){
            // Example: spanCount 7 gives row 2, column 1, a middle cell with smallPadding on both
            // sides.
            int row_number = holder.items.get(position).spanCount/3;//当前在第几行
            int col_number = holder.items.get(position).spanCount%3;//在第几列
            if(row_number == 0){
                outRect.top = holder.mediumPadding;
            }else{
                outRect.top = holder.smallPadding;
            }
            if(col_number == 0){
                outRect.left = holder.largePadding;
                outRect.right = holder.smallPadding;
                // The three bottom tests match a grid that ends the list: with a full last row,
                // columns 0, 1 and 2 sit at count-3, count-2 and count-1, so only that row gets
                // largePadding below.
                if(position >= holder.getItemCount()-3){
                    outRect.bottom = holder.largePadding;
                }else{
                    outRect.bottom = holder.smallPadding;
                }
            }else if(col_number == 2){
                outRect.right = holder.largePadding;
                outRect.left = holder.smallPadding;
                if(position >= holder.getItemCount()-1){
                    outRect.bottom = holder.largePadding;
                }else{
                    outRect.bottom = holder.smallPadding;
                }
            }else{
                outRect.left = holder.smallPadding;
                outRect.right = holder.smallPadding;
                if(position >= holder.getItemCount()-2){
                    outRect.bottom = holder.largePadding;
                }else{
                    outRect.bottom = holder.smallPadding;
                }
            }
        }else if(holder.getItemViewType(position) == 3 || holder.getItemViewType(position) == 4){
            // Example: spanCount 5 gives row 1, column 1 of the four-column grid.
            int row_number = holder.items.get(position).spanCount/4;//当前在第几行
            int col_number = holder.items.get(position).spanCount%4;//在第几列
            if(row_number == 0){
                outRect.top = holder.smallPadding+holder.smallPadding;
            }else{
                outRect.top = holder.smallPadding;
            }
            // The bottom inset is always 0 here, so the rows are separated only by each cell's top
            // inset, which is doubled on the first row.
            outRect.bottom = 0;
            if(col_number == 0){
                outRect.left = holder.largePadding;
                outRect.right = holder.smallPadding;
            }else if(col_number == 3){
                outRect.right = holder.largePadding;
                outRect.left = holder.smallPadding;
            }else{
                outRect.left = holder.smallPadding;
                outRect.right = holder.smallPadding;
            }
        }
    }
}
