/*
 * Lets its one child take its full natural size by measuring it unconstrained, then clamps every
 * scroll so the view never shows space past the child's edges. The scroll position is written into
 * a saved-state parcel and, on restore, passed back through the same clamping scrollTo.
 */
package com.jalrirex.qrcode.arnews.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container that scrolls its single child both ways. The AR page moves it from sensor data;
 * the scroll position survives a configuration change.
 */
public class HVScrollView extends FrameLayout {

    public HVScrollView(Context context) {
        super(context);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Unspecified in both directions, so the child can grow larger than the container; layout
        // params, margins and used space are ignored.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void scrollTo(int x, int y) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // A child 3000 wide in a 1080 view allows x from 0 to 1920; a child narrower than the
            // view gives a negative upper bound, which the max turns into 0.
            x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
        }
        super.scrollTo(x, y);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        ScrollViewState state = new ScrollViewState(super.onSaveInstanceState());
        state.scrollX = getScrollX();
        state.scrollY = getScrollY();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State not written by this class goes to the base class unchanged.
        if (!(state instanceof ScrollViewState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ScrollViewState s = (ScrollViewState) state;
        super.onRestoreInstanceState(s.getSuperState());
        scrollTo(s.scrollX, s.scrollY);
    }

    public static class ScrollViewState extends BaseSavedState {
        public static final Parcelable.Creator<ScrollViewState> CREATOR = new ScrollStateCreator();
        int scrollX;
        int scrollY;

        ScrollViewState(Parcelable superState) {
            super(superState);
        }

        public ScrollViewState(Parcel source) {
            super(source);
            // Reads in the same order writeToParcel writes, x then y; the two must stay matched.
            scrollX = source.readInt();
            scrollY = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollX);
            dest.writeInt(scrollY);
        }
    }
}
