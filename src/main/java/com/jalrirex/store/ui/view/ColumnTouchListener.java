/*
 * On each finger move over the tab row, logs the scroll offset and the tab row width minus 1080
 * px, e.g. 10 tabs give 1500-1080 = 420. Returning false leaves the event to the scroll view.
 */
package com.jalrirex.store.ui.view;

import android.view.MotionEvent;
import android.view.View;

import core.util.base.Logger;

class ColumnTouchListener implements View.OnTouchListener {
    final ColumnItemView columnView;

    ColumnTouchListener(ColumnItemView itemview) {
        columnView = itemview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(MotionEvent.ACTION_MOVE==event.getAction() && columnView.menus != null) {
            Logger.debug("ACTION_MOVE:"+columnView.scrollView.getScrollX()+":"+(columnView.itemWidth * columnView.menus.size()-1080));
        }
        return false;
    }
}
