/*
 * Parcelable creator callbacks for LazyViewPager.SavedState. createFromParcel hands the parcel and
 * class loader to the SavedState constructor, and newArray allocates an array of the requested
 * size.
 */
package com.jalrirex.images.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class PagerStateCreator implements ParcelableCompatCreatorCallbacks<LazyViewPager.SavedState> {
    PagerStateCreator() {
    }

    @Override
    public LazyViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new LazyViewPager.SavedState(in, loader);
    }

    @Override
    public LazyViewPager.SavedState[] newArray(int size) {
        return new LazyViewPager.SavedState[size];
    }
}
