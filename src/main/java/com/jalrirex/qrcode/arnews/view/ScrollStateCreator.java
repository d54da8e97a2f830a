/*
 * A Parcelable.Creator that rebuilds HVScrollView.ScrollViewState objects through their Parcel
 * constructor and allocates typed arrays of them during parcel unmarshalling.
 */
package com.jalrirex.qrcode.arnews.view;

import android.os.Parcel;
import android.os.Parcelable;

final class ScrollStateCreator implements Parcelable.Creator<HVScrollView.ScrollViewState> {
    @Override
    public HVScrollView.ScrollViewState createFromParcel(Parcel parcel) {
        return new HVScrollView.ScrollViewState(parcel);
    }

    @Override
    public HVScrollView.ScrollViewState[] newArray(int size) {
        return new HVScrollView.ScrollViewState[size];
    }
}
