package com.jalrirex.news.activity;

import com.jalrirex.app.common.ui.view.HeaderView;

class HeaderFinishListener implements HeaderView.HeaderActionListener {
  final TxtImgNewActivityNoBase activity;

  HeaderFinishListener(TxtImgNewActivityNoBase activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
  }

  @Override
  public void onBackClick() {
    activity.finish();
  }
}
