/*
 * Handles clicks on items bound by MultiLiveSmallAdapter: fast repeats are dropped, then the
 * ContentStruct that bind stored in the view's tag is opened through JumpUtils with the holder's
 * context.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

/**
 * 多机位直播小图点击事件
 */
class SmallItemClickListener implements View.OnClickListener {

  final MultiLiveSmallAdapter.SmallItemViewHolder holder;

  SmallItemClickListener(MultiLiveSmallAdapter.SmallItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    if (ClickUtil.isFastClick()) {
      return;
    }
    ContentStruct item = (ContentStruct) v.getTag();
    // 页面跳转
    JumpUtils.openContent(holder.context, item, "", "");
  }
}
