/*
 * Opens the tapped content item from a ZhuanTiView list without touching its hit count.
 */
package com.jalrirex.category.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

import java.util.List;

class ContentItemClickListener implements AdapterView.OnItemClickListener {
	final ZhuanTiView zhuanTiView;
	final List items;

	ContentItemClickListener(ZhuanTiView zhuanTiView, List items) {
		this.zhuanTiView = zhuanTiView;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// A tap that ClickUtil judges too soon after the previous one is dropped, so one item is
		// not opened twice.
		if (ClickUtil.isFastClick()) return;
		// items must hold a ContentStruct at the tapped index.
		ContentStruct content = (ContentStruct) items.get(i);
		if (zhuanTiView.hasLoaded) {
			JumpUtils.openContent(zhuanTiView.context, content, zhuanTiView.pageName, "列表");
		} else {
			JumpUtils.openContent(zhuanTiView.context, content, zhuanTiView.pageName, "列表");
		}
	}
}
