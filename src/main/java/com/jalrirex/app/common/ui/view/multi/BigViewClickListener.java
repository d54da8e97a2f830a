/*
 * Opens the content stored in the clicked view's tag, dropping clicks that ClickUtil reports as
 * too fast, and passes the owning MultiLiveBigView's context and page name to JumpUtils.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

class BigViewClickListener implements View.OnClickListener {

  final MultiLiveBigView view;

  BigViewClickListener(MultiLiveBigView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    if (ClickUtil.isFastClick()) {
      return;
    }
    ContentStruct item = (ContentStruct) v.getTag();
    // 页面跳转
    JumpUtils.openContent(view.context, item, view.pageName, "");
  }
}
