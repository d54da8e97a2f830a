/*
 * Logs the raw screen coordinates of each press on the popup and always returns false, so no touch
 * is consumed and the popup's own touch handling still runs.
 */
package com.jalrirex.category.view.menu;

import android.view.MotionEvent;
import android.view.View;

import core.util.base.Logger;

class MenuTouchListener implements View.OnTouchListener {

    final CategoryPopupMenu popup;

    MenuTouchListener(CategoryPopupMenu popup) {

        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //按下时记录点击的坐标
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            Logger.debug(event.getRawX() + ":" + event.getRawY());
        }
        return false;
    }

}
