/*
 * Handles header clicks for TxtImgNewActivity: a left click finishes the activity, and a right
 * click is ignored.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 内容页 头部点击回调
 */
class HeaderReloadListener implements HeaderView.ClickCallback {
  final TxtImgNewActivity activity;

  HeaderReloadListener(TxtImgNewActivity activity) {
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
