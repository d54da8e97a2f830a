/*
 * Scrolls a ZhuanTiView's scroll view to the content section that matches the tapped index.
 */
package com.jalrirex.category.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.category.R;

class ScrollToItemClickListener implements AdapterView.OnItemClickListener {
	final ZhuanTiView view;

	ScrollToItemClickListener(ZhuanTiView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// 快速点击时不跳转
		if (ClickUtil.isFastClick()) return;
		arg1.setSelected(true);

		int y = 0;
		//每个子视图的高度需加上10dp的间距
		for (int i = 0; i<position*2; i++){
			if (i >= view.contentContainer.getChildCount()){
				break;
			}
			y += (view.contentContainer.getChildAt(i).getHeight()
					+ ScreenUtil2.dip2px(view.context, view.getResources().getDimensionPixelOffset(R.dimen.dp10)));
		}
		// The heights of the header parts above the container, plus one more spacing, are added
		// last, so index 0 lands just below them.
		y = y + (view.descriptionLayout.getHeight() + view.topImage.getHeight() + view.categoryGrid.getHeight()
				+ ScreenUtil2.dip2px(view.context, view.getResources().getDimensionPixelOffset(R.dimen.dp10)));

		view.scrollView.smoothScrollTo(0,y);
	}
}
