/*
 * Passes the RecyclerView's touch events to the list view's gesture detector; a touch is consumed
 * only when a gesture callback returns true.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.view.MotionEvent;
import android.view.View;

class TouchForwarder implements View.OnTouchListener{
    final LiveCommentListView view;
    TouchForwarder(LiveCommentListView view){
        this.view=view;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.view.gestureDetector.onTouchEvent(event);
    }
}
