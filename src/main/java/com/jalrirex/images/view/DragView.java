/*
 * Lets a single LinearLayout child be dragged vertically. On the first layout the child is pushed
 * down so that only its top minHeight pixels show at the bottom of this view, and the user can
 * pull it up until its top meets this view's top. onMeasure records the child's natural height
 * once, and onLayout derives scrollRange from it and keeps the current drag offset across layouts.
 * A ViewDragHelper with DragCallback moves the child and clamps its top to 0..scrollRange.
 */
package com.jalrirex.images.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalrirex.images.R;

/**
 * 用于组图拖拽
 */
public class DragView extends FrameLayout {

    private final String TAG = DragView.class.getSimpleName();
    private View child;
    /**
     * Height of the collapsed, visible part in pixels. It defaults to 100dp and is replaced by the
     * displayHeight attribute in readAttributes; at density 3.0 the default is 300px.
     */
    private int minHeight = dpToPx(100);
    private int viewHeight;
    private int viewWidth;
    /**
     * Set from the child's measured height on the first measure pass only, so scrollRange stays
     * based on that first size.
     */
    private int childHeight;

    private boolean firstMeasure = true;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DragView);
        minHeight = (int) a.getDimension(R.styleable.DragView_displayHeight, minHeight);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // Runs after XML inflation. The first child is cached here and used by measuring, layout,
        // touch handling and capture.
        if (this.getChildCount() == 0) {
            throw new IllegalStateException("DragView必须有一个子view并且必须继承linearlayout!");
        }
        child = this.getChildAt(0);
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * Maximum downward offset of the child. For example, childHeight 500 and minHeight 300 give
     * 200, so the child's top ranges from 0 to 200.
     */
    private int scrollRange;
    private boolean needLayout = true;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (child == null) return;
        // Read before super.onLayout, which would put the child back at its default top and lose
        // the current drag offset.
        int childTop = child.getTop();
        super.onLayout(changed, left, top, right, bottom);
        if (childHeight < minHeight) {
            return;
        }
        scrollRange = childHeight - minHeight;
        // The initial offset is applied on the first layout; later passes keep the current offset.
        if (needLayout) {
            childTop = scrollRange;
            needLayout = false;
        }
        // The child gets this view's full measured height and width, starting at the preserved or
        // initial top.
        child.layout(0, childTop, viewWidth, childTop + viewHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int childCount = getChildCount();
        if (childCount == 0 || childCount > 1) {
            throw new IllegalStateException("DragView只能有一个子view并且必须继承linearlayout!");
        }

        if (!(child instanceof LinearLayout)) {
            throw new IllegalStateException("DragView只能有一个子view并且必须继承linearlayout!");
        }
        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        int wspec;
        // Child specs mirror its layout params against the space left after padding: MATCH_PARENT
        // is exact, WRAP_CONTENT is an upper bound, and a fixed size is exact.
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            wspec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            wspec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        } else {
            wspec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        }

        int hspec;
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            hspec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            hspec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            hspec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }

        child.measure(wspec, hspec);

        if (firstMeasure) {
            childHeight = child.getMeasuredHeight();
            firstMeasure = false;
        }

        // This view's size is the child's measured size plus padding. If that height is below
        // minHeight, the child is re-measured exactly at minHeight and the view takes minHeight.
        // childHeight was already captured, so such a child stays below minHeight and is never
        // offset or captured.
        int maxWidth = child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int maxHeight = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();

        // Check minimum height
        if (maxHeight < minHeight) {
            hspec = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY);
            child.measure(wspec, hspec);

            maxHeight = minHeight;
        }

        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press above the child's current top is not consumed, so this view receives no
            // further events of that gesture.
            if ((int) event.getY() < child.getTop()) {
                return false;
            }
        }

        try {
            dragHelper.processTouchEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 拖拽
     */
    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (childHeight < minHeight) {
                return false;
            }
            return child == DragView.this.child;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the dragged top between 0 (fully pulled up) and scrollRange (collapsed). With
            // scrollRange 200, a requested top of 250 returns 200 and -30 returns 0.
            if (top > scrollRange) {
                return scrollRange;
            }
            if (top < 0) {
                return 0;
            }
            return top;
        }
    }

    private ViewDragHelper dragHelper;

    protected int dpToPx(float dp) {
        // Converts dp to pixels with the display metrics and truncates the fraction: 33dp at
        // density 1.5 is 49.5, returned as 49.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                dm);
        return px;
    }

}
