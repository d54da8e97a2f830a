/*
 * Switches the fragment's bottom controls whenever the thumbnail adapter's item count changes.
 * With at least one image, the pick button gives way to the next button. With none, the thumbnail
 * list is hidden and the pick button returns.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.view.View;

class EmptyStateListener implements ItemCountListener {

  final CameraFragment fragment;

  EmptyStateListener(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemCountChanged() {
    if (fragment.thumbnailAdapter.getItemCount() >= 1) {
      fragment.pickImageButton.setVisibility(View.GONE);
      fragment.nextButton.setVisibility(View.VISIBLE);
    } else {
      // When the list is empty, the video selector reappears only if the fragment was not opened
      // from edit mode.
      if(fragment.fromEdit){
        fragment.videoSelectLayout.setVisibility(View.GONE);
      }else {
        fragment.videoSelectLayout.setVisibility(View.VISIBLE);
      }
      fragment.recyclerView.setVisibility(View.GONE);
      fragment.pickImageButton.setVisibility(View.VISIBLE);
      fragment.nextButton.setVisibility(View.GONE);
    }
  }
}
