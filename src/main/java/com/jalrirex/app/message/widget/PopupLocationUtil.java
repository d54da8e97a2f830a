/*
 * Computes where to show a popup near a touch point so that it stays on screen.
 */
package com.jalrirex.app.message.widget;

import android.content.Context;
import android.view.View;

import com.jalrirex.app.common.util.SystemUtils;

/**
 * PopupWindow 位置计算
 */
public class PopupLocationUtil {
    /**
     * Returns a new [x, y]. x moves left by the popup width if the popup would pass the right
     * edge, and y moves up by the popup height if the space below the item is smaller than the
     * popup. Example: screen width 1080, touch x 900, popup width 300; the check 1080 > 1200
     * fails, so x = 600. location must hold at least two entries and is not changed.
     */
    public static int[] calculateLocation(Context context,int[] location, View contentViewItem, View contentView){
        int[] dyLocation = new int[2];
        int[] itemLocation = new int[2];

        contentViewItem.getLocationOnScreen(itemLocation);
        int contentViewItemHeight = contentViewItem.getHeight();
        //获取屏幕的高和宽
        int screenHeight = SystemUtils.getScreenHeight(context);
        int screenWidth = SystemUtils.getScreenWidth(context);
        boolean isNeedShowUp = false;
        //测量contentView
        contentView.measure(0,0);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        if(screenWidth > location[0] + width){
            dyLocation[0] = location[0];
        }else {
            dyLocation[0] =  location[0] - width;
        }

        if(screenHeight - itemLocation[1] - contentViewItemHeight < height){
            isNeedShowUp = true;
        }

        if (isNeedShowUp){
            dyLocation[1] = location[1] - height;
        }else {
            dyLocation[1] = location[1];
        }
        return dyLocation;
    }


}
