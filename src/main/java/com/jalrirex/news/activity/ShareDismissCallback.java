/*
 * When the share component calls reset, this reopens the activity's text-size popup through
 * showTextSizePopup.
 */
package com.jalrirex.news.activity;

import com.jalrirex.share.callback.Resettable;

class ShareDismissCallback implements Resettable {
  final TxtImgRefreshCopyActivity activity;

  ShareDismissCallback(TxtImgRefreshCopyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void reset() {
    activity.showTextSizePopup();
  }
}
