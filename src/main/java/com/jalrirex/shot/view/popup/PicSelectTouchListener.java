/*
 * Touch handler for the picture select popup's content view: a finger release whose y position
 * lies above the top of the text comment layout dismisses the popup. It returns true for every
 * event.
 */
package com.jalrirex.shot.view.popup;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.shot.R;

class PicSelectTouchListener implements View.OnTouchListener {
    final PicSelectPopup popup;

    PicSelectTouchListener(PicSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int height = popup.contentView.findViewById(R.id.text_comment_layout).getTop();
        int y=(int) event.getY();
        if(event.getAction()==MotionEvent.ACTION_UP){
            if(y<height){
                popup.dismiss();
            }
        }
        return true;
    }
}
