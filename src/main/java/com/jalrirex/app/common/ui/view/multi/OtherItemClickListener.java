/*
 * Click handler for MultiLiveAdapter rows: after the fast-click check it reads the ContentStruct
 * from the clicked view's tag and opens it with the holder's context and empty page arguments.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

/**
 * 直播条目点击监听事件
 */
class OtherItemClickListener implements View.OnClickListener {

  final MultiLiveAdapter.MultiLiveViewHolder holder;

  OtherItemClickListener(MultiLiveAdapter.MultiLiveViewHolder holder) {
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
