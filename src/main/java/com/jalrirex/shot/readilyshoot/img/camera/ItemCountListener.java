/*
 * Callback the adapter fires after its list of image paths changes.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

public interface ItemCountListener {
  void onItemCountChanged();
}
