/*
 * Handles a tap on one camera entry in the multi-camera view. It finds the entry's index among the
 * camera layout's children and collapses the panel in mode 2. It passes a change of camera to the
 * item click listener, then selects that index and scrolls to it.
 */
package com.jalrirex.graphic.live.view;

import android.view.View;

import com.jalrirex.app.common.model.GraphicVideoLiveCamera;

import core.util.base.ObjectUtils;

class GraphicVideoCameraClickListener implements View.OnClickListener {
    final GraphicVideoMultiCameraView multiCameraView;
    final GraphicVideoLiveCamera camera;

    GraphicVideoCameraClickListener(GraphicVideoMultiCameraView view, GraphicVideoLiveCamera camera) {
        this.multiCameraView = view;
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        int index = multiCameraView.cameraLayout.indexOfChild(v);
        if (multiCameraView.mode == 2) {
            // In mode 2 the pending auto-close message (what 100) is removed before closing, so
            // that timer cannot close the panel again later.
            multiCameraView.autoCloseHandler.removeMessages(100);
            multiCameraView.close();
        }

        if (!ObjectUtils.isNotEmpty(multiCameraView.itemClickListener) || index == multiCameraView.currentIndex) {
            //切换回调为空或者点击的和当前是同一个机位，则收起
            if (multiCameraView.mode == 2) {
                multiCameraView.close();
            }
        } else {
            multiCameraView.itemClickListener.onItemClick(v, camera, index);
        }
        multiCameraView.selectCamera(index);
        multiCameraView.scrollToItem(index);
    }
}
