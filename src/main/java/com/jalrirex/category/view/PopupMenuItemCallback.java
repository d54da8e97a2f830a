/*
 * Opens the entry chosen in a ZhuanTiView popup menu through JumpUtils.openMenu, then dismisses
 * the popup that MenuGridItemClickListener stored in the view's menuView.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.category.view.menu.CategoryPopupMenu;

class PopupMenuItemCallback implements CategoryPopupMenu.OnMenuItemSelectedListener {
	final MenuGridItemClickListener listener;

	PopupMenuItemCallback(MenuGridItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onMenuSelected(Block.MenusEntity mEntity) {
		//点击二级菜单的具体跳转
		JumpUtils.openMenu(listener.callback.view.context, mEntity, listener.callback.view.pageName);
		listener.callback.view.menuView.dismiss();
	}
}
