/*
 * Holds the preview orientation, the rotation and the preview size for a photo. It can be written
 * to a Parcel and read back, so it survives as saved Fragment state. computePadding derives the
 * margin used for square framing from the two preview sides.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拍照时的方向与预览尺寸（随 Fragment 状态保存）
 */
class CameraImageInfo implements Parcelable {
    int displayOrientation;
    boolean isPortrait;
    int rotationDegrees;
    int previewWidth;
    int previewHeight;
    int topPadding;
    int bottomPadding;

    CameraImageInfo() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. The boolean travels as
     * an int, 1 or 0.
     */
    private CameraImageInfo(Parcel in) {
        displayOrientation = in.readInt();
        isPortrait = in.readInt() == 1;
        rotationDegrees = in.readInt();
        previewWidth = in.readInt();
        previewHeight = in.readInt();
        topPadding = in.readInt();
        bottomPadding = in.readInt();
    }

    /** 正方形取景时上下各留出的高度：长边减短边的一半 */
    int computePadding() {
        // This works for either orientation because it takes the longer and the shorter side. For
        // example, 1280x720 gives (1280-720)/2 = 280, and an odd gap such as 1281x720 truncates to
        // 280.
        int longSide = Math.max(previewWidth, previewHeight);
        int shortSide = Math.min(previewWidth, previewHeight);
        return (longSide - shortSide) / 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(displayOrientation);
        dest.writeInt(isPortrait ? 1 : 0);
        dest.writeInt(rotationDegrees);
        dest.writeInt(previewWidth);
        dest.writeInt(previewHeight);
        dest.writeInt(topPadding);
        dest.writeInt(bottomPadding);
    }

    public static final Creator<CameraImageInfo> CREATOR = new Creator<CameraImageInfo>() {
        @Override
        public CameraImageInfo createFromParcel(Parcel in) {
            return new CameraImageInfo(in);
        }

        @Override
        public CameraImageInfo[] newArray(int size) {
            return new CameraImageInfo[size];
        }
    };
}
