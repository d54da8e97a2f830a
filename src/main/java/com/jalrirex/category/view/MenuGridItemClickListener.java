/*
 * Handles taps on the child-menu grid built by ChildrenMenuCallback. An entry with its own
 * children opens a CategoryPopupMenu over the tapped cell, and any other entry opens directly
 * through JumpUtils. The popup is kept in the view's menuView so that PopupMenuItemCallback can
 * close it after a choice.
 */
package com.jalrirex.category.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.category.R;
import com.jalrirex.category.view.menu.CategoryPopupMenu;

import core.util.base.ObjectUtils;

class MenuGridItemClickListener implements AdapterView.OnItemClickListener {
	final ChildrenMenuCallback callback;
	final SingleResult<ChildrenMenuList> result;

	MenuGridItemClickListener(ChildrenMenuCallback callback, SingleResult<ChildrenMenuList> result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (ClickUtil.isFastClick()) return;
		if (ObjectUtils.isNotEmpty(result.getData().getChildren().get(position).getChildren())) {
			ZhuanTiView view = callback.view;
			view.menuView = new CategoryPopupMenu((Activity) view.context,
					result.getData().getChildren().get(position).getChildren(), new PopupMenuItemCallback(this));

			// The x offset is counted in columns from the middle of the grid. The division is
			// integer division, so 3 entries give -1, and positions 0, 1 and 2 map to -1, 0 and 1
			// columns.
			float offset = -1 * result.getData().getChildren().size() / 2;

			//菜单数为偶数时偏移半格
			if (result.getData().getChildren().size() % 2 == 0) {
				offset += 0.5;
			}
			// Columns are converted to pixels as width / size. On a 1080 px screen with 4 entries,
			// position 1 gives (1 - 1.5) * 1080 / 4 = -135.
			offset = (position + offset) * ScreenUtil2.getScreenWidth(callback.view.context) / result.getData().getChildren().size();

			callback.view.menuView.showAtLocation(arg1, Gravity.BOTTOM, (int) offset, ScreenUtil2.dip2px(callback.view.context, callback.view.getResources().getDimensionPixelOffset(R.dimen.dp48)));
		} else {
			JumpUtils.openMenu(callback.view.context,result.getData().getChildren().get(position), callback.view.pageName);
		}
	}
}
