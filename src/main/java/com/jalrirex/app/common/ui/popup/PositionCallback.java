/*
 * Receives the raw screen point of the tap that closed a popup, with a separate method for close,
 * confirm and cancel.
 */
package com.jalrirex.app.common.ui.popup;

public interface PositionCallback {

  public void onItemClick(float x, float y);

  public void onItemClickWithData(float x, float y, Object data);

  public void onItemLongClick(float x, float y);


}
