/*
 * Follows the jump of the entry chosen in a ZhuanTiViewNew popup menu, then closes that popup
 * through the view's childMenuAdapter.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.category.view.menu.CategoryPopupMenu;

class NewPopupMenuItemCallback implements CategoryPopupMenu.OnMenuItemSelectedListener {
	final NewMenuGridItemClickListener listener;

	NewPopupMenuItemCallback(NewMenuGridItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onMenuSelected(Block.MenusEntity mEntity) {
		//点击二级菜单的具体跳转
		ZhuanTiViewNew view = listener.callback.view;
		JumpUtils.openJump(view.context, mEntity.getJump(),view.isFromTopic, view.pageName,"列表", mEntity);
		// The popup closed here is the one that NewMenuGridItemClickListener stored last.
		view.childMenuAdapter.dismiss();
	}
}
