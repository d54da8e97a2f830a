/*
 * Selects a menu entry from the MenuItemTag stored on the pressed view, updating currentPos before
 * notifying onItemSelectedListener; pressing the current entry again does nothing.
 */
package com.jalrirex.livelist.ui.view;

import android.view.View;

class VetItemMenuClickListener implements View.OnClickListener{

    final VetItemMenu menu;

    VetItemMenuClickListener(VetItemMenu vim){
        this.menu = vim;
    }

    @Override
    public void onClick(View view) {

        VetItemMenu.MenuItemTag tag = (VetItemMenu.MenuItemTag) view.getTag();

        if (tag.getPosition() != menu.currentPos) {
            menu.setCurrentPos(tag.getPosition());
            menu.onItemSelectedListener.onItemSelected(view,tag.getPlayBill(),menu.currentPos);
        }
    }
}
