/*
 * Opens the tapped content item from a ZhuanTiView list and raises its hit count, either locally
 * or after the server accepts the hit.
 */
package com.jalrirex.category.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.api.ItemActionApi;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.ContentTypeChecker;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;

import java.util.List;

class ContentClickListener implements AdapterView.OnItemClickListener {
	final ZhuanTiView zhuanTiView;
	final List items;

	ContentClickListener(ZhuanTiView zhuanTiView, List items) {
		this.zhuanTiView = zhuanTiView;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if (ClickUtil.isFastClick()) return;
		// Every element of items must be a ContentStruct, or this cast throws.
		ContentStruct content = (ContentStruct) items.get(i);
		if (zhuanTiView.hasLoaded) {
			JumpUtils.openContent(zhuanTiView.context, content, zhuanTiView.pageName, "列表");
		} else {
			JumpUtils.openContent(zhuanTiView.context, content, zhuanTiView.pageName, "列表");
		}

		// For a type that ContentTypeChecker knows, the count goes up at once; for other types an
		// item action is submitted, and HitsCountCallback adds one only when the server replies
		// with code 0.
		if (ContentTypeChecker.isKnownType(content.getSwitch_type())) {
			// 点击文章，阅读数字加一
			content.setHits(content.getHits()+1);
		} else {
			ItemActionApi.getInstance().submitItemAction(new HitsCountCallback(this, content),
					content.getCatid(), content.getId(), UserSession.getUserId());
		}
	}
}
