/*
 * Starts a drag when a grid item is long-pressed, reading coordinates from the touch event
 * captured when the listener was built. Fixed channels and positions inside the fixed area are
 * refused with false. Otherwise it records the item size, the row layout and the offsets between
 * touch point, item and screen on the grid. It then snapshots the item as a bitmap for startDrag,
 * hides the real view and marks the adapter as dragging.
 */
package com.jalrirex.main.ui.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.ChannelGridAdapter;

class DragGridLongClickListener implements AdapterView.OnItemLongClickListener {
    final DragGridNew grid;
    final MotionEvent event;

    DragGridLongClickListener(DragGridNew dragGridNew, MotionEvent motionEvent) {
        this.grid = dragGridNew;
        this.event = motionEvent;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelEntity channelEntity = (ChannelEntity) parent.getAdapter().getItem(position);
        //如果点击的是固定频道则直接返回
        if (channelEntity.getFixed().equals("1")) {
            return false;
        }
        final int curX = (int) event.getX();//长按点相应容器的坐标
        final int curY = (int) event.getY();//长按点相应容器的坐标
        grid.startPosition = position;//起始移动item项
        grid.dragPosition = position;//拖动item
        //起始位置在固定区域内时不允许拖动
        if (grid.startPosition < grid.fixedItemCount) {
            return false;
        }
        //根据position获取该item所对应的view
        ViewGroup localView = (ViewGroup) grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        TextView textView = localView.findViewById(R.id.text_item);
        textView.setSelected(true);
        textView.setEnabled(false);

        grid.itemHeight = localView.getHeight();
        grid.itemWidth = localView.getWidth();

        grid.itemTotalCount = grid.getCount();//gridview的元素个数
        grid.remainder = grid.itemTotalCount % grid.columnCount; // 模运算计算最后一行的余数
        // For example, 10 items in 4 columns give remainder 2 and 2 full rows, so rowCount becomes
        // 3.
        grid.rowCount = (grid.itemTotalCount / grid.columnCount);    // int整除计算行数
        if (grid.remainder != 0) { // 如果有余数行数加1
            grid.rowCount = grid.rowCount + 1;
        }
        //如果用户长按的item项为非空时就把该item项设置为拖动状态，也就是用户看到的手机快照。
        if (grid.dragPosition != AdapterView.INVALID_POSITION) {

            grid.offsetInItemX = grid.downX - localView.getLeft();//点击位置X距离该child左边界的距离
            grid.offsetInItemY = grid.downY - localView.getTop();//点击位置Y距离该child上边界的距离
            // Raw minus local coordinates of the same event gives the grid's offset on screen,
            // which places the floating snapshot over the item.
            grid.windowOffsetX = (int) (event.getRawX() - curX);//容器相对屏幕左边界的偏移
            grid.windowOffsetY = (int) (event.getRawY() - curY);//容器相对屏幕上边界的偏移

            grid.dragItemView = localView;

            // Destroying the old cache first makes getDrawingCache render the item as it looks
            // now; the bitmap is copied before the view is made invisible.
            localView.destroyDrawingCache();
            localView.setDrawingCacheEnabled(true);

            Bitmap bm = Bitmap.createBitmap(localView.getDrawingCache());
            //手机震动
            grid.vibrator.vibrate(50);
            grid.startDrag(bm, (int) event.getRawX(), (int) event.getRawY());
            grid.prepareDrag();
            localView.setVisibility(View.INVISIBLE);

            grid.isMoving = false;
            // Keeps parent views from taking the touch stream while the drag runs.
            grid.requestDisallowInterceptTouchEvent(true);

            ((ChannelGridAdapter) grid.getAdapter()).setDragging(true);
            if (grid.dragListener != null) {
                grid.dragListener.onDragStart();
            }

            return true;
        }
        return false;
    }
}
