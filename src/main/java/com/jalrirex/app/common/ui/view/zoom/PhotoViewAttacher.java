/*
 * Only holds the tap callback interface that PhotoView calls.
 */
package com.jalrirex.app.common.ui.view.zoom;

/**
 * PhotoView 的点击回调
 */
public class PhotoViewAttacher {
    public interface OnTapImageViewListener {
        void onClick();
    }
}
