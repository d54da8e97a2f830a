/*
 * Tracks item shift animations for the drag grid: isMoving goes true when any of them starts and
 * is cleared only after the last one ends and the adapter swap is done.
 */
package com.jalrirex.main.ui.view;

import android.view.animation.Animation;

import com.jalrirex.main.adapter.ChannelGridAdapter;

class DragGridAnimationListener implements Animation.AnimationListener {
    final DragGridNew grid;

    DragGridAnimationListener(DragGridNew dragGridNew) {
        this.grid = dragGridNew;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        grid.isMoving = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the animation whose toString() text matches lastAnimationId commits the swap;
        // earlier ones in the batch end without swapping or clearing isMoving.
        if (animation.toString().equalsIgnoreCase(grid.lastAnimationId)) {
            //最后一个移动动画结束以后交换数据
            ChannelGridAdapter channelGridAdapter = (ChannelGridAdapter) grid.getAdapter();
            channelGridAdapter.exchange(grid.startPosition, grid.dropPosition);//交换起始位置与目标位置的item
            grid.startPosition = grid.dropPosition;
            grid.dragPosition = grid.dropPosition;
            grid.isMoving = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
