/*
 * Opens the menu held in a clicked view's tag through JumpUtils, using the owning
 * PublicAccountListView's context. The tag must be a Block.MenusEntity, or the cast throws.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;

class MenuClickListener implements View.OnClickListener {
    final PublicAccountListView owner;

    MenuClickListener(PublicAccountListView publicAccountListView) {
        this.owner = publicAccountListView;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        Block.MenusEntity menu = (Block.MenusEntity) tag;
        JumpUtils.openMenu(owner.context, menu, "");
    }
}
