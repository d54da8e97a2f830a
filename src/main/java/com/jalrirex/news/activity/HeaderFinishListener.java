/*
 * Handles header clicks for TxtImgNewActivityNoBase: a left click finishes the activity and a
 * right click does nothing.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.common.ui.view.HeaderView;

class HeaderFinishListener implements HeaderView.ClickCallback {
  final TxtImgNewActivityNoBase activity;

  HeaderFinishListener(TxtImgNewActivityNoBase activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }
}
