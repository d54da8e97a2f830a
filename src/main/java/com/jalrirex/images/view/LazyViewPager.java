/*
 * Extends the support ViewPager without changing its behavior and adds nested types around it. A
 * listener interface that is just the ViewPager page listener comes with an empty implementation
 * of it. A per-page record holds an object and its position. A saved state carries the current
 * position and the adapter's state through a parcel, alongside the view's own saved state.
 */
package com.jalrirex.images.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图集与看图页的翻页容器：相邻页按 offscreen limit 预建，其余页划到时才建
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /**
     * Every callback is empty, so a subclass overrides only the ones it needs.
     */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** 一页的对象与位置，按位置排序（ItemOrderComparator） */
    static class ItemInfo {
        Object object;
        int position;
        boolean scrolling;
    }

    /** 保存的当前页与适配器状态 */
    public static class SavedState extends View.BaseSavedState {
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            // Fields are read in the order writeToParcel writes them: the super state, then the
            // position, then the adapter state. Any other order would misread the parcel.
            super(in);
            // A null loader falls back to this class's loader, so readParcelable still has a
            // loader to resolve the adapter state's class.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            // Keeps the loader that was actually used, including the fallback.
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        /**
         * The framework uses this creator to rebuild a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new PagerStateCreator());
    }
}
