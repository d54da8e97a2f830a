/*
 * A four-column GridView whose items can be long-pressed and dragged to reorder. Each ACTION_DOWN
 * stores the touch point and installs a DragGridLongClickListener that carries that event.
 * startDrag floats a bitmap of the item in its own window; from then on onTouchEvent moves that
 * window with the finger and animates the cells between the drag and hover positions out of the
 * way. stopDrag removes the window, shows the hidden item again and clears the shift animations.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalrirex.main.adapter.ChannelGridAdapter;

/**
 * 可长按拖动排序的频道格子。长按非固定频道进入编辑状态并拖起一张快照，移动时把经过的格子动画让位，
 * 松手后放下。
 */
public class DragGridNew extends GridView {

    /** 进入编辑状态的回调 */
    public interface DragGridEditCallback {
        void onEditModeStart();
    }

    /** 开始拖动的回调 */
    public interface DragListener {
        void onDragStart();
    }

    int downX;
    int downY;
    int windowOffsetX;
    int windowOffsetY;
    int offsetInItemX;
    int offsetInItemY;
    int startPosition;
    int dragPosition;
    int dropPosition;
    /** Channels before this index are fixed and never move. */
    int fixedItemCount = 1;
    int itemHeight;
    int itemWidth;
    int itemTotalCount;
    int columnCount = 4;
    int rowCount;
    int remainder;
    boolean isMoving;
    String lastAnimationId;
    View dragItemView;
    final Vibrator vibrator;
    DragListener dragListener;
    private DragGridEditCallback editCallback;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private ImageView dragImageView;

    public DragGridNew(Context context) {
        this(context, null);
    }

    public DragGridNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        setNumColumns(columnCount);
    }

    public void setOnEditListener(DragGridEditCallback callback) {
        this.editCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            // A new listener is made for each press, so the long-click handling gets the event of
            // the press that started it.
            setOnItemLongClickListener(new DragGridLongClickListener(this, ev));
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Takes over only while a snapshot floats and a drag position is set, and then consumes
        // every event; otherwise the grid behaves normally.
        if (dragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    onDrag(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    // While isMoving is set, a move only updates the snapshot and starts no new
                    // shifts.
                    if (!isMoving) {
                        onMove(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 拖起快照 */
    void startDrag(Bitmap snapshot, int rawX, int rawY) {
        stopDrag();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.START;
        // Subtracting the grab point inside the item keeps the snapshot under the finger, at the
        // spot where it was pressed.
        windowParams.x = rawX - offsetInItemX;
        windowParams.y = rawY - offsetInItemY;
        windowParams.width = (int) (itemWidth * 1.1f);
        windowParams.height = (int) (itemHeight * 1.1f);
        // The floating image takes neither focus nor touches.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(snapshot);
        windowManager.addView(dragImageView, windowParams);
    }

    /** 进入编辑状态 */
    void prepareDrag() {
        ChannelGridAdapter adapter = (ChannelGridAdapter) getAdapter();
        // Edit mode and the callback fire only on the first drag; later drags leave the adapter as
        // it is.
        if (!adapter.isEditMode()) {
            adapter.setEditMode(true);
            if (editCallback != null) {
                editCallback.onEditModeStart();
            }
        }
    }

    private void onDrag(int x, int y, int rawX, int rawY) {
        windowParams.x = rawX - offsetInItemX;
        windowParams.y = rawY - offsetInItemY;
        windowManager.updateViewLayout(dragImageView, windowParams);
    }

    /** 拖过其他格子时，起点与目标之间的格子依次让位 */
    private void onMove(int x, int y) {
        int position = pointToPosition(x, y);
        // Fixed channels (index below fixedItemCount), gaps between cells and the dragged cell
        // itself start no shift.
        if (position == AdapterView.INVALID_POSITION || position < fixedItemCount || position == dragPosition) {
            return;
        }
        dropPosition = position;
        int step = dropPosition > dragPosition ? 1 : -1;
        // Walks from the cell after dragPosition to dropPosition and moves each one slot back.
        // With 4 columns, drag 2 and drop 6, cell 4 goes to slot 3: dx = (3 - 0) * itemWidth and
        // dy = (0 - 1) * itemHeight, which puts it at the end of the row above.
        for (int i = dragPosition + step; step > 0 ? i <= dropPosition : i >= dropPosition; i += step) {
            View child = getChildAt(i - getFirstVisiblePosition());
            // Cells scrolled off screen have no child view and are skipped.
            if (child == null) {
                continue;
            }
            int from = i;
            int to = i - step;
            float dx = (to % columnCount - from % columnCount) * (float) itemWidth;
            float dy = (to / columnCount - from / columnCount) * (float) itemHeight;
            Animation animation = new TranslateAnimation(0, dx, 0, dy);
            // Keeps the cell drawn at its shifted place after the 200 ms animation ends; only the
            // drawing moves, not the layout.
            animation.setFillAfter(true);
            animation.setDuration(200L);
            if (i == dropPosition) {
                lastAnimationId = animation.toString();
            }
            animation.setAnimationListener(new DragGridAnimationListener(this));
            child.startAnimation(animation);
        }
    }

    /** 放下 */
    private void stopDrag() {
        if (dragImageView != null && windowManager != null) {
            windowManager.removeView(dragImageView);
        }
        dragImageView = null;
        if (dragItemView != null) {
            dragItemView.setVisibility(View.VISIBLE);
            dragItemView = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Clearing the animations drops the fill-after offsets, so shifted cells are drawn at
            // their laid-out places again.
            getChildAt(i).clearAnimation();
        }
        if (getAdapter() instanceof ChannelGridAdapter) {
            ((ChannelGridAdapter) getAdapter()).setDragging(false);
        }
        // Lets ancestors such as a scroll view intercept touches again.
        requestDisallowInterceptTouchEvent(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shown inside a scroll view: measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
