/*
 * Click listener for an ImageTextHolder. When a menu was bound, it opens that menu through
 * JumpUtils in the item view's context; a null menu makes the click do nothing.
 */
package com.jalrirex.sys.ui.view;

import android.content.Context;
import android.view.View;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;

class MenuClickListenerHeader implements View.OnClickListener {
    final FullMediaView.MediaAdapter.ImageTextHolder holder;
    final Block.MenusEntity menu;

    MenuClickListenerHeader(FullMediaView.MediaAdapter.ImageTextHolder holder, Block.MenusEntity menu) {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if(menu != null){
            Context context = holder.itemView.getContext();
            // The menu's own name is passed as the third argument.
            JumpUtils.openMenu(context, menu, menu.getName());
        }
    }
}
