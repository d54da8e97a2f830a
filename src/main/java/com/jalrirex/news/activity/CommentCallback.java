/*
 * Holds the content activity for the comment list's item callbacks; this class declares no methods
 * itself.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 内容页 评论回调
 */
class CommentCallback implements CommentListManager.ItemCallback {
  final TxtImgRefreshCopyActivity activity;

  CommentCallback(TxtImgRefreshCopyActivity activity) {
    this.activity = activity;
  }
}
