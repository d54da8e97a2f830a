/*
 * Dismisses the picker popup when a touch on its content view is released above the comment
 * layout, so that area acts as outside the buttons.
 */
package com.jalrirex.tipster.act.add;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.shot.R;

//外部点击关闭
class OutsideTouchListener implements View.OnTouchListener
{
    
    final PickerPopupWindow popup;
    
    OutsideTouchListener(PickerPopupWindow p){
        popup = p;
    }
    

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Example: with a top of 600, a release at y 400 dismisses the popup and a release at 700
        // does not.
        int top = popup.contentView.findViewById(R.id.text_comment_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (y < top)
            {
                popup.dismiss();
            }
        }
        // Every touch is consumed, including those that do not dismiss.
        return true;
    }
}
