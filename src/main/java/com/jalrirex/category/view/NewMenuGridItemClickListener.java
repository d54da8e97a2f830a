/*
 * Handles taps on the ZhuanTiViewNew child-menu grid. An entry with children opens a
 * CategoryPopupMenu over the tapped cell and stores it in childMenuAdapter, which
 * NewPopupMenuItemCallback later dismisses. Any other entry follows its jump through
 * JumpUtils.openJump.
 */
package com.jalrirex.category.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.category.R;
import com.jalrirex.category.view.menu.CategoryPopupMenu;

import core.util.base.ObjectUtils;

import java.util.List;

class NewMenuGridItemClickListener implements AdapterView.OnItemClickListener {
	final NewChildrenMenuCallback callback;
	final SingleResult<ChildrenMenuList> result;

	NewMenuGridItemClickListener(NewChildrenMenuCallback callback, SingleResult<ChildrenMenuList> result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The listener keeps the whole reply, so the tapped position indexes the same children
		// list that the grid's adapter was built from.
		List<Block.MenusEntity> childrens = result.getData().getChildren();
		ZhuanTiViewNew view = callback.view;
		if (ObjectUtils.isNotEmpty(childrens.get(position).getChildren())) {
			view.childMenuAdapter = new CategoryPopupMenu((Activity) view.context,
					childrens.get(position).getChildren(), new NewPopupMenuItemCallback(this));
			// The offset is counted in columns from the middle using integer division, so 5
			// entries give -2 and positions 0 to 4 map to -2 through 2. With 2 entries the
			// half-column shift gives -0.5 and 0.5.
			float offset = -1 * childrens.size() / 2;

			//菜单数为偶数时偏移半格
			if (childrens.size()%2 == 0) {
				offset += 0.5;
			}
			offset = (position + offset)*ScreenUtil2.getScreenWidth(view.context)/childrens.size();
			view.childMenuAdapter.showAtLocation(arg1, Gravity.BOTTOM, (int) offset, ScreenUtil2.dip2px(view.context, view.getResources().getDimensionPixelOffset(R.dimen.dp48)));
		} else {
			JumpUtils.openJump(view.context,childrens.get(position).getJump(),view.isFromTopic,
					view.pageName, "列表",childrens.get(position));
		}
	}

}
