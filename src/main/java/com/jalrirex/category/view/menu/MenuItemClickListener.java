/*
 * Turns a row tap in the popup's list into a callback. Taps that ClickUtil reports as too fast are
 * dropped; otherwise the entry at the tapped position in the popup's menus list goes to the
 * popup's listener.
 */
package com.jalrirex.category.view.menu;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.ClickUtil;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryPopupMenu popup;

    MenuItemClickListener(CategoryPopupMenu popup) {

        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //快速点击
        if(ClickUtil.isFastClick()){
            return;
        }

        Block.MenusEntity menuBean = popup.menus.get(position);
        //处理相应的点击事件
        popup.listener.onMenuSelected(menuBean);
    }

}
