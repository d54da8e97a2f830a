/*
 * Click handler for the second menu image in MenuViewHolder, which opens its captured menu entry
 * through JumpUtils.openMenu with the holder's context.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;

class MenuItemClickTwo implements View.OnClickListener {
    final MenuViewHolder outer;
    final Block.MenusEntity menu;

    MenuItemClickTwo(MenuViewHolder outer, Block.MenusEntity menu) {
        this.outer = outer;
        this.menu = menu;

    }

    /**
     * It behaves the same as the first and third handlers, and only the image it is attached to
     * differs.
     */
    @Override
    public void onClick(View v) {
        JumpUtils.openMenu(outer.context, menu, "");
    }
}
