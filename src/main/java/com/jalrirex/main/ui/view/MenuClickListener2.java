/*
 * Shared click handler for MainTableMenuView2's items. It finds the tapped view's index, notifies
 * the listener with the matching menu, then marks that item selected.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.common.model.Block;

 class MenuClickListener2 implements View.OnClickListener {
        final MainTableMenuView2 owner;

        MenuClickListener2(MainTableMenuView2 owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            int menuIndex = owner.itemViews.indexOf(v);
            // Views not in itemViews are ignored. itemViews and menus must share the same order
            // for the index to pick the right menu.
            if (menuIndex < 0) return;

            if (owner.listener != null) owner.listener.onItemClick((Block.MenusEntity) owner.menus.get(menuIndex), menuIndex);
            owner.setItemSelect(menuIndex);
        }
    }
